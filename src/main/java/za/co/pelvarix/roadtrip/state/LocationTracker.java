package za.co.pelvarix.roadtrip.state;

import com.codename1.e.l;

import java.io.IOException;

import za.co.pelvarix.roadtrip.LocationService;
import za.co.pelvarix.roadtrip.RoadTripApp;

/**
 * Provides access to location information
 *
 */
public class LocationTracker {

	private com.codename1.location.b_2 location;

	private static LocationTracker instance = new LocationTracker();

	/**
	 * Fallback coordinates used by updateCoordinates when it is given null, so a missing value
	 * resets to zero rather than failing.
	 */
	public static final com.codename1.h.c_2 origin = new com.codename1.h.c_2(0, 0);

	private String address;
	/**
	 * Constructor marked private to force the use of the static getInstance() method.
	 */
	private LocationTracker() {}

	/**
	 * Returns the shared instance of LocationTracker
	 */
	public static LocationTracker getInstance() {
		return instance;
	}

	/**
	 * @return the location
	 */
	public com.codename1.location.b_2 getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(com.codename1.location.b_2 location) {
		this.location = location;
	}

	/**
	 * Update the Lat/Lng values of the Location. Does nothing if no Location is set;
	 * a null parameter is replaced by the origin.
	 */
	public void updateCoordinates(com.codename1.h.c_2 location) {
		if (this.location == null) {
			return;
		}
		if (location == null) {
			location = origin;
		}
		// The order of the getters is swapped between here and getCoordinates, so a read after a
		// write must round-trip through the same pair of accessors.
		this.location.b(location.b());
		this.location.c(location.a());
	}

	/**
	 * gets the lat/lng as a com.codename1.h.c_2. Returns null if the Location is not set.
	 */
	public com.codename1.h.c_2 getCoordinates() {
		return (this.location == null ? null : new com.codename1.h.c_2(this.location.b(),
				this.location.c()));
	}

	/**
	 * Requests the current location. Without a location manager an error toast is shown and the
	 * location is cleared. Without native support the location is read synchronously. Otherwise,
	 * if location services are on, the location is polled in the background until its accuracy is
	 * within 200 or the attempts run out; if they are off, the location settings are opened.
	 */
	@SuppressWarnings("static-access")
	public void requestLocation() {
		if (com.codename1.location.d_2.getLocationManager() != null) {
			@SuppressWarnings("static-access")
			final LocationService locationService = (LocationService) com.codename1.n.c_2.a(LocationService.class);
			if (!locationService.g()) {
				this.location = com.codename1.location.d_2.getLocationManager().getCurrentLocationSync();
			} else if (this.isGpsEnabled()) {
				com.codename1.e.l.a("isGPSEnabled() == true");
				// The polling runs off the calling thread, so location may still be unset or stale
				// when requestLocation returns.
				com.codename1.o.m.c().d(new Runnable() {
					public void run() {
						int counter = 0;
						while (true) {
							try {
								l.a(String.valueOf(counter));

								// Waiting one second per attempt, with at most 21 attempts, bounds
								// the background search to roughly 21 seconds.
								Thread.sleep(1000);
								location = com.codename1.location.d_2.getLocationManager()
								.getCurrentLocation();
							} catch (IOException ex) {	
								com.codename1.e.l.a(ex.getMessage(),4);
							} catch (InterruptedException e) {
								// Interruption stops the polling immediately, and the result is
								// then judged as if the attempts had run out.
								break;
							}
							l.a((getLocation() == null ? "" : "Latitude: "
									+ String.valueOf(getLocation().b())));
							l.a((getLocation() == null ? "" : "Longitude: "
									+ String.valueOf(getLocation().c())));
							if (getLocation() != null
									&& !(getLocation().a() > 200)) {
								break;
							} else {
								counter++;
								if(counter > 20){
									break;
								}
							}
							
						}

						// The same check is repeated here because the loop can also end through
						// the counter limit or an interrupt.
						if (getLocation() != null
								&& !(getLocation().a() > 200)) {
							com.codename1.e.l.a("Accuracy: "
									+ String.valueOf(getLocation().a()));
							com.codename1.e.l.a("Latitude: "
									+ String.valueOf(getLocation().b()));
							com.codename1.e.l.a("Longitude: "
									+ String.valueOf(getLocation().c()));


						} else {
							com.codename1.e.l.a(RoadTripApp.strings.get("gps.error"));
							// The toast is posted back to the platform's main thread, since this
							// code runs on the background thread.
							com.codename1.o.m.c().a(new Runnable() {

								public void run() {
									com.pridalio.Toast2.make(RoadTripApp.getApp(), RoadTripApp.strings.get("gps.error"),
											3000).show();
								}
							});
							// Clearing the location means callers never keep a reading that failed
							// the accuracy limit.
							LocationTracker.this.setLocation((com.codename1.location.b_2) null);
						}
					}
				});


			} else {
				l.a(RoadTripApp.strings.get("gps.disabled"));
				if (locationService.g()) {
					l.a("roadTripNative.isSupported()");
					this.setLocation((com.codename1.location.b_2)null);
					// Both branches open the location settings; on "and" the dialog is shown
					// first, but its answer does not change the outcome.
					if (com.codename1.o.m.c().U().toLowerCase().equals("and") && com.codename1.o.l.a(
							RoadTripApp.strings.get("gps.disabled"), RoadTripApp.strings.get("gps.settings"), "Enable Location", null)) {
						locationService.openLocationSettings();
					}
					else {
						locationService.openLocationSettings();
					}
					
				}


			}
		} else {
			l.a(RoadTripApp.strings.get("gps.support"));
			com.pridalio.Toast2.make(RoadTripApp.getApp(),
					RoadTripApp.strings.get("gps.support"),
					3000).show();
			this.setLocation((com.codename1.location.b_2)null);
		}
	}
	
	public boolean isGpsEnabled(){
		@SuppressWarnings("static-access")
		LocationService locationService = (LocationService) com.codename1.n.c_2.a(LocationService.class);
		// Without native support, location is treated as enabled so the synchronous path can still
		// be tried.
		return (!locationService.g() || locationService.isLocationEnabled());
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
