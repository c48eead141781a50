package za.co.pelvarix.roadtrip.util;

public class Diagnostics {
	
	public static String getLogText(){
		// String.valueOf keeps the result non-null, giving "null" text when there is no log.
		return String.valueOf(com.codename1.e.l.a());
	}

}
