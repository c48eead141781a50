/*
 * Holds app-wide session data in static fields and fills them from the web service.
 * loadReferenceData fetches lookup tables such as opening hours and parameters. loadUser replaces
 * userData with the member record, so it should run before loadVehicles and loadFavourites, which
 * add to that object; bookings go to SessionHolder instead. The static helpers read openingHours
 * and parameters, so they need loadReferenceData to have run first.
 */
package za.co.pelvarix.roadtrip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import za.co.pelvarix.roadtrip.exception.RoadtripException;
import za.co.pelvarix.roadtrip.webservice.ErrorReporter;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;
import za.co.pelvarix.roadtrip.state.SessionHolder;

public class Session {

    /**
     * Reference tables set by loadReferenceData; they stay null until it runs.
     */
    public static a.a.a.a.a_2 manufacturers;
    public static a.a.a.a.a_2 colours;
    public static a.a.a.a.a_2 cities;
    public static a.a.a.a.a_2 openingHours;
    public static a.a.a.a.a_2 parameters;    
    /**
     * Starts as a new instance rather than null; loadUser replaces the whole object, so anything
     * stored on the old one does not carry over.
     */
    public static a.a.a.a.c_2 userData = new a.a.a.a.c_2();

    public void loadReferenceData() {
        colours = WebServiceClient.getColours();
        manufacturers = WebServiceClient.getManufacturers();
        cities = WebServiceClient.getCities();
        openingHours = WebServiceClient.getOperatingHours();
        parameters = WebServiceClient.getParameters();
    }

    /**
     * Throws with the localised connection error when the service returns null, and the current
     * userData stays in place.
     */
    public void loadUser(String msisdn) throws RoadtripException {
        a.a.a.a.c_2 member = WebServiceClient.getMember(msisdn);
        if (member == null) {
            throw new RoadtripException(RoadTripApp.strings.get("error.connection").toString());
        }
        userData = member;
    }

    /**
     * Stores the list under "vehicles" on the current userData, which buildBooking later reads for
     * the primary vehicle; a null reply throws the connection error.
     */
    public void loadVehicles(String userID) throws a.a.a.a.b_2, RoadtripException {
        a.a.a.a.a_2 vehicles = WebServiceClient.getVehicles(userID);

        if (vehicles == null) throw new RoadtripException(RoadTripApp.strings.get("error.connection").toString());

        userData.a("vehicles", vehicles);
    }

    public void loadBookings(String userID) throws a.a.a.a.b_2, RoadtripException {
        a.a.a.a.a_2 bookings = WebServiceClient.getBookings(userID);
        if (bookings == null) throw new RoadtripException(RoadTripApp.strings.get("error.connection").toString());

        // Bookings are kept in SessionHolder, not on userData.
        SessionHolder.getInstance().setBookings(bookings);
    }

    public void loadFavourites(String userID) throws a.a.a.a.b_2, RoadtripException {
        a.a.a.a.a_2 favourites = WebServiceClient.getFavourites(userID);
        if (favourites == null) {
            throw new RoadtripException(RoadTripApp.strings.get("error.connection").toString());
        }
        
        userData.a("favourites", favourites);
    }
    
    /**
     * Finds the opening time of the trading day that contains date. Hours up to 05:59 belong to
     * the previous day, so Tuesday 03:00 uses Monday's entry; with Monday's "opening" of
     * "18:00:00.000" the result is Monday 18:00. Returns null when no entry's "day" matches.
     */
    public static Calendar getOpeningTime(Date date) {
    	Calendar today = Calendar.getInstance();
    	today.setTime(date);
    	
    	// if pickup before 06am, get previous day's opening time
    	if (today.get(Calendar.HOUR_OF_DAY) <= 5) {
    		today.add(Calendar.DATE, -1);
		}
    	
        Calendar openingTime = Calendar.getInstance();
        
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
        // The weekday name comes from the default locale and is compared, ignoring case, with each
        // entry's "day".
        String dateDay = simpledateformat.format(today.getTime());
        
        for (int i = 0; i < Session.openingHours.a(); i++) {
            try {
				if (Session.openingHours.b(i).f("day").equalsIgnoreCase(dateDay)) {
				    SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd");
				    String openingTimeString = srcFormat.format(today.getTime()) + " " + Session.openingHours.b(i).f("opening");
				    // The stored time must be in HH:mm:ss.SSS form; otherwise the ParseException
				    // is printed and the loop moves on to the next entry.
				    openingTime.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(openingTimeString));
				    return openingTime;
				}
			} catch (a.a.a.a.b_2 e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }
        return null;
    }
    
    /**
     * Works like getOpeningTime, but from 06:00 on the next day's entry is used: Friday 22:00 with
     * a Saturday "closing" of "02:00:00.000" gives Saturday 02:00. Times from 00:00 to 05:59 use
     * the same day.
     */
    public static Calendar getClosingTime(Date date) {
    	Calendar today = Calendar.getInstance();
    	today.setTime(date);

    	// if pickup at or after 06am, get next day's closing time
    	if (today.get(Calendar.HOUR_OF_DAY) > 5) {
    		today.add(Calendar.DATE, 1);
		}
    	
        Calendar closingTime = Calendar.getInstance();
        
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
        String dateDay = simpledateformat.format(today.getTime());
        
        for (int i = 0; i < Session.openingHours.a(); i++) {
            try {
				if (Session.openingHours.b(i).f("day").equalsIgnoreCase(dateDay)) {
				    SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd");
				    new SimpleDateFormat("HH:mm:ss.SSS");
				    String closingTimeString = srcFormat.format(today.getTime()) + " " + Session.openingHours.b(i).f("closing");
				    closingTime.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(closingTimeString));
				    return closingTime;
				}
			} catch (a.a.a.a.b_2 e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }
        return null;
    }

    /**
     * Returns the first parameter named parameterName whose type is TEXT, NUMERIC or BOOLEAN,
     * converted to a String, a Double or a Boolean; a BOOLEAN value of "1" is true and anything
     * else false. A read error is reported and, like no match, gives null.
     */
    public static Object getParameter(String parameterName) {
        try {
            for (int i = 0; i < Session.parameters.a(); i++) {
                if (Session.parameters.b(i).f("parameterName").equals(parameterName)) {
                    if (Session.parameters.b(i).e("rtpParameterType").f("parameterTypeDescription").equals("TEXT")) {
                        return Session.parameters.b(i).f("parameterValue");
                    }
                    if (Session.parameters.b(i).e("rtpParameterType").f("parameterTypeDescription").equals("NUMERIC")) {
                        return Double.valueOf(Session.parameters.b(i).f("parameterValue"));
                    }
                    if (Session.parameters.b(i).e("rtpParameterType").f("parameterTypeDescription").equals("BOOLEAN")) {
                        return Session.parameters.b(i).f("parameterValue").equals("1");
                    }
                }
            }
        } catch (a.a.a.a.b_2 ex) {
            ErrorReporter.reportException(ex, 4);
        }
        return null;
    }
}
