/*
 * A member level with an id and a description, which toJson writes under the keys id and
 * memberLevelDescription.
 */
package za.co.pelvarix.roadtrip.model;

import a.a.a.a.b_2;
import a.a.a.a.c_2;

public class MemberLevel {

	private String memberLevelId;
	private String memberLevelDescription;
	
	
	public c_2 toJson() throws b_2 {
		
		var n = new c_2();
		n.a("id", memberLevelId);
		n.a("memberLevelDescription", memberLevelDescription);
		return n;
		
	}
}
