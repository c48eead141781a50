package za.co.pelvarix.roadtrip.util;

public class Diagnostics {
	
	public static String generateId(){
		// A new unique id on each call: the callers take it as the generated id of a new object.
		return java.util.UUID.randomUUID().toString();
	}

}
