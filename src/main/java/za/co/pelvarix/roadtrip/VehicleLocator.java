/*
 * Asks the web service for vehicles near a location and turns their positions, sent as whole
 * numbers scaled by a million, into coordinates. It also saves the nearest vehicle's position and
 * route figures to SettingsStore, and picks the map icon for a booking type.
 */
package za.co.pelvarix.roadtrip;

import java.util.ArrayList;
import java.util.List;

import za.co.pelvarix.roadtrip.webservice.ErrorReporter;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;
import za.co.pelvarix.roadtrip.state.SettingsStore;

public class VehicleLocator {
    /**
     * The icons are loaded once when the class initialises and are shared by every caller.
     */
    private final static com.codename1.o.n driverIcon 		= com.codename1.o.n.a(RoadTripApp.theme.e("driver.png"), false);
    private final static com.codename1.o.n chauffeurIcon	= com.codename1.o.n.a(RoadTripApp.theme.e("chauffeur.png"), false);

    public static List<com.codename1.h.c_2> getNearbyVehicles(com.codename1.h.c_2 location, String bookingType) {
    	a.a.a.a.c_2 vehicles;
    	List<com.codename1.h.c_2> locations;
    	
		try {
		    vehicles = WebServiceClient.findNearestVehicles(location, bookingType);
		    
		    locations = new ArrayList<com.codename1.h.c_2>();
		    
		    for (int i = 0; i < vehicles.d("vehicles").a(); i++) {
			a.a.a.a.c_2 vehicle = vehicles.d("vehicles").b(i);
			    
			// Each position is divided by 1,000,000, so a latitude of -26123456 becomes
			// -26.123456.
			double lat = (double) vehicle.b("latitude") / 1.0e6;
			double lon = (double) vehicle.b("longitude") / 1.0e6;
			com.codename1.h.c_2 coord = new com.codename1.h.c_2(lat, lon);
			
			locations.add(coord);
		    }
		} catch (a.a.a.a.b_2 ex) {
		    // Any read error discards the vehicles already collected and returns an empty list.
		    locations = new ArrayList<com.codename1.h.c_2>();
		}
		
		return locations;
    }
    
    public static void updateVehicleLocation(com.codename1.h.c_2 location, String bookingType) {
		try {
		    a.a.a.a.c_2 vehicle = WebServiceClient.findNearestVehicle(location, bookingType);

		    if (!vehicle.g("latitude") && !vehicle.g("longitude")) {
				double lat = vehicle.b("latitude") / 1.0e6;
				double lon = vehicle.b("longitude") / 1.0e6;
				com.codename1.h.c_2 coord = new com.codename1.h.c_2(lat, lon);
	
				// -1 is kept for route distance or time whenever that field's g check is true.
				int routeDistance = -1;
				int routeTime = -1;
				if (!vehicle.g("routedistance")) {
				    routeDistance = vehicle.c("routedistance");
				}
				if (!vehicle.g("routetime")) {
				    routeTime = vehicle.c("routetime");
				}
				
				// Nothing is saved unless both the latitude and longitude checks are false.
				SettingsStore.getInstance().save(coord, vehicle.f("objectno"), routeDistance, routeTime, vehicle.c("objectstate"));
		    }
		} catch (a.a.a.a.b_2 ex) {
		    ErrorReporter.a(ex.getMessage(), 4);
		    ex.printStackTrace();
		}
    }
    
    public static com.codename1.o.n getVehicleIcon(String bookingType) {
    	com.codename1.o.n icon;
    	
    	// The match ignores case, so "roadcab" also gets the driver icon; every other type gets
    	// the chauffeur icon.
    	if (bookingType.equalsIgnoreCase("RoadCab")) {
            icon = driverIcon;
        } else {
            icon = chauffeurIcon;
        }
		
		return icon;
    }
}
