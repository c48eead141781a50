/*
 * A plan's prices, limits and member type, which toJson writes as a c_2 with the member type
 * nested under rtpMemberType.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.HashMap;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class Plan {

	private String planId;
	private Integer pricePerMember;
	private Integer maxMembers;
	private MemberType memberType;
	private Integer minimumCallout;
	private Double chargePerKm;
	private String planDescription;
	private Integer freeKm;
	private String createUser;
	private Integer signUpFee;
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	
	public Plan()
	{
		planId = Diagnostics.generateId();
	}
	
	/**
	 * Keeps an existing id; the no-argument constructor generates a new one instead.
	 */
	public Plan(String planId)
	{
		this.planId = planId;
	}
	
	public c_2 toJson() throws b_2 {
		
		var pl = new c_2();
		pl.a("id",planId);
		pl.a("pricePerMember",pricePerMember);
		pl.a("maxMembers",maxMembers);
		pl.a("minimumCallout",minimumCallout);
		pl.a("chargePerKm", chargePerKm);
		pl.a("planDescription",planDescription);
		pl.a("freeKm", freeKm);
		pl.a("createUser", createUser);
		pl.a("signUpFee", signUpFee);
		// Unlike the optional references in other classes, memberType has no null check here, so
		// it must be set before toJson or a NullPointerException is thrown.
		pl.a("rtpMemberType",memberType.toJson());
		
				
		return pl;
		
	}
	
}
