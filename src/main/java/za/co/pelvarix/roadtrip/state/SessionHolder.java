package za.co.pelvarix.roadtrip.state;

import a.a.a.a.a_2;

/* Singleton holding the member's bookings at the app level */
public class SessionHolder {
	
	private static final SessionHolder instance = new SessionHolder();
	private a_2 bookings;
	
	private SessionHolder(){
		// The holder starts with an empty bookings array, so getBookings() returns non-null until null is
		// set explicitly.
		bookings  = new a_2();
	}
	
	public static SessionHolder getInstance(){
		return instance;
	}
	
	public void setBookings(a_2 bookings){
		this.bookings = bookings;
	}
	
	public a_2 getBookings(){
		return bookings;
	}

}
