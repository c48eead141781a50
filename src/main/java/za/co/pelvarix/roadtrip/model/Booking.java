/*
 * Holds one booking, made of contact details, a vehicle, a booking date and an ordered list of
 * waypoints, and turns it into a c_2 with toJson. Setting the date also fills bookingDatetime,
 * which is the date string that toJson sends. The default bookingDate alone leaves that string
 * null, so setBookingDate must run before toJson if a date is to be sent. Manufacturer, colour and
 * each waypoint are converted by their own toJson methods.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import a.a.a.a.a_2;
import a.a.a.a.b_2;
import a.a.a.a.c_2;
import com.codename1.e.l;
import com.codename1.g.f;
import za.co.pelvarix.roadtrip.Session;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class Booking {

	private Member member;
	private Plan plan;
	private String bookingDescription;
	private String firstName;
	private String surname;
	private String contactCellular;
	private Manufacturer manufacturer;	
	private String model;
	private Colour colour;
	private String registration;
	/**
	 * Stays null until setBookingDate runs; the default bookingDate set at construction does not
	 * fill it.
	 */
	private String bookingDatetime = null;
	private Date bookingDate = new java.util.Date();
	private List<Waypoint> waypoints = new ArrayList();
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	/**
	 * Each new booking gets its own id from Diagnostics.generateId, and no setter replaces it.
	 */
	private String bookingId = Diagnostics.generateId();
	
	public Colour getColour() {
		return colour;
	}
	public void setColour(Colour colour) {
		this.colour = colour;
	}
	public Manufacturer getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(Manufacturer manufacturer) {
		this.manufacturer = manufacturer;
	}
	public void setBookingDescription(String bookingDescription) {
		this.bookingDescription = bookingDescription;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getContactCellular() {
		return contactCellular;
	}
	public void setContactCellular(String contactCellular) {
		this.contactCellular = contactCellular;
	}
	public String getBookingDatetime() {
		return bookingDatetime;
	}
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getRegistration() {
		return registration;
	}
	public void setRegistration(String registration) {
		this.registration = registration;
	}
	/**
	 * Returns the live list, so a caller adds waypoints to this booking by adding to the returned
	 * list.
	 */
	public List<Waypoint> getWaypoints() {
		return waypoints;
	}

	public void setMember(Member member) {
		this.member = member;
	}
	public void setPlan(Plan plan) {
		this.plan = plan;
	}
	// Returns the last waypoint whose order is 2, or null if there is none
	public Waypoint findWaypointOrderTwo() {
		Waypoint ret = null;
		// getWaypointOrder returns an Integer, and comparing it with 2 unboxes it, so a waypoint
		// whose order was never set throws NullPointerException here.
		for(var w:waypoints) {
			if(w.getWaypointOrder() == 2) {
				ret = w;
			}
		}
		return ret;
	}
	public Date getBookingDate() {
		l.a("getBookingDate bookingDate: " +  bookingDate);
		
		return bookingDate;
	}
	public void setBookingDate(Date bookingDate) {
		this.bookingDate = bookingDate;
		
		l.a("setBookingDate bookingDate: " +  bookingDate);
		
		// bookingDatetime is derived from bookingDate with this pattern and is what toJson sends;
		// toJson does not write bookingDate itself.
		var f = new f("MMM dd, yyyy hh:mm:ss aa");
		
		bookingDatetime = f.a(bookingDate);
		
		l.a("setBookingDate bookingDatetime: " +  bookingDatetime);
		
		
	}
	public c_2 toJson() throws b_2 {
		
		var bk = new c_2();
		bk.a("id", bookingId);
			
		// The member and plan written here are read from Session.userData, not from the member and
		// plan fields set on this booking.
		bk.a("rtpMember", Session.userData);
		bk.a("rtpPlan", Session.userData.e("rtpPlan"));
		
		
	
		
		
		bk.a("bookingDescription", bookingDescription);
		bk.a("firstName", getFirstName());
		bk.a("surname", getSurname());
		bk.a("contactCellular", getContactCellular());
		bk.a("bookingDatetime", getBookingDatetime());
			l.a("toJsonObject bookingDate: " +  getBookingDatetime());
		// Manufacturer and colour are optional: a missing one is written as null instead of
		// failing.
		bk.a("rtpManufacturer", getManufacturer() == null ? null : getManufacturer().toJson());
		bk.a("model", getModel());
		bk.a("rtpColour", getColour() == null ? null : getColour().toJson());
		bk.a("registration", getRegistration());
		var wa = new a_2();
		// Waypoints are added in list order, so the order in which the caller built the list is
		// the order sent.
		for(int i = 0; i < waypoints.size(); i++) {
			var w = waypoints.get(i);
			wa.a(w.toJson());
		}
		bk.a("waypoints", wa);
		
		return bk;
		
	}
}
