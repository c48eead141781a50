/*
 * Prints the exception's stack trace, then passes the app version, OS, error message and current
 * form to l.a, one call each.
 */
package za.co.pelvarix.roadtrip.webservice;

import com.codename1.e.l;

public class ErrorReporter extends com.codename1.e.l{
	
	public static void reportException(Exception se,int severity){
    	se.printStackTrace();
    	l.a("Exception in AppName version " +
    		com.codename1.o.m.c().a("AppVersion", "Unknown"));
    	l.a("OS " + com.codename1.o.m.c().U());
    	// Only the message line is passed the caller's severity.
    	l.a("Error " + se.getMessage(), severity); 
    	l.a("Current Form " + com.codename1.o.m.c().x().be());
    }

}
