/*
 * A login account holding names, user name, password, email, lock and reset fields, and a status.
 * toJson writes these out with the status nested under rtpUserStatus, and Member.toJson embeds the
 * result under rtpUser.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.HashMap;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class User {
	
	/**
	 * Each User gets a generated id when it is created, and no constructor or setter replaces it.
	 */
	private String userId = Diagnostics.generateId();
	private String lastName;
	private String userName;
	private String firstName;
	private String password;
	private String emailAddress;
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	/**
	 * Set through setPlaceholder but not written by toJson.
	 */
	private Placeholder placeholder;
	private UserStatus userStatus;
	private String accountLocked;
	private String resetRequestDatetime;
	private String validationKey;
	private String resetRequestKey;
	
	public String getPassword() {
		return password;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public void setPlaceholder(Placeholder placeholder) {
		this.placeholder = placeholder;
	}
	public c_2 toJson() throws b_2 {
		
		var u = new c_2();
		u.a("id", userId);
		u.a("firstName", firstName);
		u.a("lastName", lastName);
		u.a("emailAddress", emailAddress);
		u.a("userName", userName);
		// The password is written exactly as stored, so the output holds whatever value
		// setPassword was given.
		u.a("password", password);
		u.a("accountLocked", accountLocked);
		u.a("resetRequestDatetime", resetRequestDatetime);
		u.a("validationKey", validationKey);
		u.a("resetRequestKey", resetRequestKey);
		u.a("rtpUserStatus", userStatus == null ? null : userStatus.toJson());
		return u;
		
	}
	
}
