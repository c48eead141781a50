package za.co.pelvarix.roadtrip.util;

public class BoundedCounter {

	private int count = 0;
	private int capacity = 0;
	
	public BoundedCounter(int capacity) {
		this.capacity = capacity;
	}
	
	/**
	 * Blocks while the count is at capacity; a capacity of zero or less means this never returns
	 * before interrupt.
	 */
	public synchronized void increment() throws InterruptedException{
		while(count == capacity) {wait();}
		count++;
		// Incrementers and decrementers wait on the same monitor, so all are woken: a single
		// notify could wake one of the same kind, which waits again, and the signal is lost.
		notifyAll();
	}
	
	public synchronized void decrement() throws InterruptedException{
		while(count == 0) {wait();}
		count--;
		notifyAll();
	}
	
}
