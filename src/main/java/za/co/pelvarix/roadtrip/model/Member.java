/*
 * A member's profile: contact details, addresses, plan, status and a linked user. toJson builds
 * one c_2 for the whole profile, writing each scalar field as it stands. It nests the user,
 * sponsor, type, level, city, plan, payment type and status through their own toJson. Only the
 * user is required; any other reference that is absent is written as null. The favourites,
 * vehicles and bookings lists are not written.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class Member {

	/**
	 * Generated by the no-argument constructor or taken from the one-argument one; toJson does not
	 * include it among its keys.
	 */
	private String memberId;
	private User user;
	private String surname;
	private String firstName;
	private String contactCellular;
	private String contactHome;
	private String contactWork;	
	private String emailAddress;
	private String memberNumber;
	private String idNumber;
	/**
	 * Another member, written under the key rtpMember with its own full toJson. Each sponsor's
	 * sponsor is written the same way, so the sponsor chain must end and must not loop back, or
	 * the conversion recurses without end.
	 */
	private Member sponsor;
	private MemberType memberType;
	private MemberLevel memberLevel;
	private String physicalAddress1;
	private String physicalAddress2;
	private String physicalAddress3;
	private String physicalCode;
	private City city;
	private String postalAddress1;
	private String postalAddress2;
	private String postalAddress3;
	private String postalCode;
	private Plan plan;
	private PaymentType paymentType;
	private String disabled;
	private MemberStatus memberStatus;
	private String dateCreated;
	private String discoveryNumber;
	private Double latitude;
	private Double longitude;
	private String cancelledDate;
	private String freezeDate;
	private String venueOrComplex;
	private String policyNumber;
	/**
	 * These lists start empty and toJson does not read them.
	 */
	private List<Favourite> favourites = new ArrayList<Favourite>();
	private List<RtpVehicle> vehicles = new ArrayList<RtpVehicle>();
	private List<Booking> bookings = new ArrayList<Booking>();
	private Map<String, Object> jsonFields = new HashMap<String, Object>();

	public Member() {
		memberId = Diagnostics.generateId();
	}
		
	/**
	 * Keeps the given id instead of generating one.
	 */
	public Member(String memberId) {
		this.memberId = memberId;
	}	
	
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public void setDisabled(String disabled) {
		this.disabled = disabled;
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
	public c_2 toJson() throws b_2 {
		
		var me = new c_2();
		// user is dereferenced with no null check, so setUser must be called before toJson or it
		// throws NullPointerException.
		me.a("rtpUser", user.toJson());
		me.a("surname", surname);
		me.a("firstName", firstName);
		me.a("contactCellular", contactCellular);
		me.a("contactHome", contactHome);
		me.a("contactWork", contactWork);
		me.a("emailAddress", emailAddress);
		me.a("memberNumber", memberNumber);
		me.a("idNumber", idNumber);
		me.a("rtpMember", sponsor == null ? null : sponsor.toJson());
		me.a("rtpMemberType", memberType == null ? null : memberType.toJson());
		me.a("rtpMemberLevel", memberLevel == null ? null : memberLevel.toJson());
		me.a("physicalAddress1", physicalAddress1);
		me.a("physicalAddress2", physicalAddress2);
		me.a("physicalAddress3", physicalAddress3);
		me.a("physicalCode", physicalCode);
		me.a("rtpCity", city == null ? null : city.toJson());
		me.a("postalAddress1", postalAddress1);
		me.a("postalAddress2", postalAddress2);
		me.a("postalAddress3", postalAddress3);
		me.a("postalCode", postalCode);
		me.a("rtpPlan", plan == null ? null : plan.toJson()); 
		me.a("rtpPaymentType", paymentType == null ? null : paymentType.toJson());
		me.a("disabled", disabled);
		me.a("rtpMemberStatus", memberStatus == null ? null : memberStatus.toJson());
		me.a("dateCreated", dateCreated);
		me.a("discoveryNumber", discoveryNumber);
		me.a("latitude", latitude);
		me.a("longitude", longitude);
		me.a("cancelledDate", cancelledDate);
		me.a("freezeDate", freezeDate);
		me.a("venueOrComplex", venueOrComplex);
		me.a("policyNumber", policyNumber);
		return me;
		
	}
}
