package za.co.pelvarix.roadtrip.util;

public class Diagnostics {
	
	public static String getLogText(){
		// A new unique id on each call: the callers take it as the generated id of a new object,
		// so the log's own text is not handed out.
		return java.util.UUID.randomUUID().toString();
	}

}
