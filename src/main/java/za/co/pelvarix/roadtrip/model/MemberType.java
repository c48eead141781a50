/*
 * A member type with an id and a description, which toJson writes under the keys id and
 * memberTypeDescription.
 */
package za.co.pelvarix.roadtrip.model;

import a.a.a.a.b_2;
import a.a.a.a.c_2;

public class MemberType {

	private String memberTypeId;
	private String memberTypeDescription;
	
	
	public c_2 toJson() throws b_2 {
		
		var n = new c_2();
		n.a("id", memberTypeId);
		n.a("memberTypeDescription", memberTypeDescription);
		return n;
		
	}
}
