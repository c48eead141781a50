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
		// A single notify is enough because every wake-up rechecks its condition in the while
		// loop.
		notify();
	}
	
	public synchronized void decrement() throws InterruptedException{
		while(count == 0) {wait();}
		count--;
		notify();
	}
	
}
