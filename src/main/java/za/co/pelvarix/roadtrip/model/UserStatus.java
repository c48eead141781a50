/*
 * A user status with an id, a description and a lockAccount value, which toJson writes under the
 * keys id, userStatusDescription and lockAccount.
 */
package za.co.pelvarix.roadtrip.model;

import a.a.a.a.b_2;
import a.a.a.a.c_2;

public class UserStatus {

	private String userStatusId;
	private String userStatusDescription;
	private String lockAccount;
	
	
	public c_2 toJson() throws b_2 {
		
		var n = new c_2();
		n.a("id", userStatusId);
		n.a("userStatusDescription", userStatusDescription);
		n.a("lockAccount", lockAccount);
		return n;
		
	}
	
}
