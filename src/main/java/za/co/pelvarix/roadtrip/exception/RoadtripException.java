/*
 * A checked exception whose message falls back to a generic text when none is given.
 */
package za.co.pelvarix.roadtrip.exception;

public class RoadtripException extends Exception {

	public RoadtripException()
	{
		super("An error occured");
	}
	
	public RoadtripException(String m)
	{	
		super(m);
	}
	
	


}
