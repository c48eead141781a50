/*
 * Lets the user tap a point, pins it, looks up a street address for it and then shows what is
 * around it. setSelectedLocation places a "Loading..." pin and calls reverseGeocode. That callback
 * stores the address in LocationTracker and calls displayLocation only if the point is still the
 * latest one. displayLocation collects MapMarker entries: with an active booking, the driver and a
 * route between the booking's first and last waypoints; otherwise, nearby vehicles and a
 * waiting-time snippet. updateMapView then redraws, or restarts the lookup if the request is
 * stale. All instances share the static pinMarker, selectedLocation and lastLocation.
 */
package za.co.pelvarix.roadtrip;

import com.codename1.h.f;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import forms.BookingStateMachine;
import com.b.a.DirectionsRequest;
import com.soltezo.model.Tour;
import com.soltezo.model.Trip;
import za.co.pelvarix.roadtrip.state.AppSettings;
import za.co.pelvarix.roadtrip.state.LocationTracker;
import za.co.pelvarix.roadtrip.state.SettingsStore;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

public class MapLocationView extends com.codename1.d.d_2 {

    /**
     * Holds the last placed pin, which is passed to a(...) before the next pin replaces it;
     * showLocation sets it to null.
     */
    private static com.codename1.d.d_2.a_2 pinMarker = null;
    /**
     * Holds the last tapped point; a tap with both coordinates equal to it looks up h_() instead
     * of moving the pin.
     */
    private static com.codename1.h.c_2 selectedLocation = new com.codename1.h.c_2(0, 0);
    /**
     * Holds the newest point a lookup was started for; a lookup whose coordinate no longer matches
     * it ends without calling displayLocation.
     */
    private static com.codename1.h.c_2 lastLocation = new com.codename1.h.c_2(0, 0);
    private final com.codename1.o.n pinIcon = com.codename1.o.n.a(RoadTripApp.theme.e("maps_pin.png"), false);
    
    private ArrayDeque<com.codename1.h.c_2> recentLocations = new ArrayDeque<com.codename1.h.c_2>();

    public void showLocation(com.codename1.h.c_2 location, int zoom) {

        // After this reset, a tap exactly at LocationTracker.origin takes the same-point branch of
        // setSelectedLocation.
        selectedLocation = LocationTracker.origin;
        pinMarker = null;
        
        if (location == null) {
            location = LocationTracker.origin;
        }

        a(location);
        a(location, zoom);
        a(true);
    }

    @Override
    public void a(com.codename1.o.b.b_2 listener) {
        super.a(listener);
    }

    @Override
    public void a(f paintable) {
        super.a(paintable);
    }

    public void setSelectedLocation(com.codename1.h.c_2 tappedPoint, com.b.a.a.a_2 listener) {

        // A null tap is ignored: no pin, no lookup and no listener call.
        if (tappedPoint != null) {
            if (selectedLocation.b() == tappedPoint.b() && selectedLocation.a() == tappedPoint.a()) {
                // lastLocation is set before each lookup, so only the newest lookup's callback
                // goes on to displayLocation.
                lastLocation = new com.codename1.h.c_2(h_().b(), h_().a());
                reverseGeocode(h_(), listener);
            } else {
                selectedLocation = tappedPoint;

                if (pinMarker != null) {
                    a(pinMarker);
                }

                // updateMapView later makes a new pin with the looked-up address as its title.
                pinMarker = a(pinIcon, tappedPoint, "Loading...", "", new com.codename1.o.b.b_2() {
                    @Override
                    public void a(com.codename1.o.b.a_2 evt) {

                    }
                });

                lastLocation = new com.codename1.h.c_2(tappedPoint.b(), tappedPoint.a());
                reverseGeocode(new com.codename1.h.c_2(tappedPoint.b(), tappedPoint.a()), listener);
            }
        }
    }

    private void reverseGeocode(final com.codename1.h.c_2 coordinate, final com.b.a.a.a_2 listener) {
        com.b.a.a_2 resolver = new com.b.a.a_2();
        com.codename1.location.b_2 location = new com.codename1.location.b_2();
        location.b(coordinate.b());
        location.c(coordinate.a());
        // Only the location argument is set; the three arguments before it are null. The
        // callback's a(...) reports through failed, and b(...) builds the address.
        resolver.a(null, null, null, location, true, new com.b.a.a.b_2() {
            com.codename1.h.c_2 location = coordinate;
            
            @Override
            public void a(Object context) {
                com.codename1.e.l.a(String.valueOf(context));
                failed(listener, context);
            }

            @Override
            public void b(Object geocodeResult) {
                Tour result = (Tour) geocodeResult;
                
                StringBuilder addressBuffer = new StringBuilder();
                // Uses the first component of the first four results; a missing result adds nothing.
                addressBuffer.append(result.getStops().size() <= 0 || result.getStops().get(0).getItems().get(0) == null ? "" : result.getStops().get(0).getItems().get(0).getStreet() + " ");
                // For example, if two results give streets "Main Rd" and "Cape Town", the text is
                // "Main Rd Cape Town " with a trailing space; only the fourth part adds no space.
                addressBuffer.append(result.getStops().size() <= 1 || result.getStops().get(1).getItems().get(0) == null ? "" : result.getStops().get(1).getItems().get(0).getStreet() + " ");
                addressBuffer.append(result.getStops().size() <= 2 || result.getStops().get(2).getItems().get(0) == null ? "" : result.getStops().get(2).getItems().get(0).getStreet() + " ");
                addressBuffer.append(result.getStops().size() <= 3 || result.getStops().get(3).getItems().get(0) == null ? "" : result.getStops().get(3).getItems().get(0).getStreet());
                com.codename1.e.l.a(addressBuffer.toString(), 2);
                // The address is stored before the staleness check, so even a superseded lookup
                // overwrites it.
                LocationTracker.getInstance().setAddress(addressBuffer.toString());
                
                com.codename1.o.m.c().a(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Only continue if no newer location was requested meanwhile
                        if(location.b() == lastLocation.b() && location.a() == lastLocation.a()) {
                            displayLocation(coordinate, listener);
                        }
                    }
                });
                
            }
        });
    }

    /**
     * A lookup that failed: the caller's listener hears it and the loading indicator goes.
     */
    private static void failed(com.b.a.a.a_2 listener, Object error) {
        if (listener != null) {
            listener.a(error);
        }
        BookingStateMachine.hideLoading();
    }

    private void displayLocation(com.codename1.h.c_2 coordinate, com.b.a.a.a_2 listener) {
        com.codename1.e.l.a("displayLocation");
        // The service type is read once here; updateMapView compares it with the current type and
        // drops the redraw if it changed.
        final String serviceType = BookingStateMachine.getServiceType();
        List<MapMarker> markers = new ArrayList<MapMarker>();
        com.codename1.g.d_2 g = com.codename1.o.m.c().W();
        com.codename1.e.l.a("displayLocation 1");
        StringBuffer sb = new StringBuffer();

        SettingsStore.getInstance().reset();

        com.codename1.e.l.a("displayLocation 2");
        // g("id") is read as "has no id". So a booking is taken as active once it is known and has
        // an id; its driver is drawn when the driver is known.
        if (AppSettings.getInstance().getBooking() != null && !AppSettings.getInstance().getBooking().g("id")) {

            // The driver marker needs both the driver info and its location; without them, only
            // the destination and route are added.
            if (AppSettings.getInstance().getDriverInfo() != null && AppSettings.getInstance().getDriverInfo().getLocation() != null) {
                com.codename1.e.l.a("displayLocation 3");
                com.codename1.o.n carIcon;
                try {
                    // The icon is chosen by the booking type's description, and any exception
                    // falls back to driver.png.
                    carIcon = VehicleLocator.getVehicleIcon(AppSettings.getInstance().getBooking().e("rtpBookingType").f("bookingTypeDescription"));
                } catch (Exception ex) {
                    carIcon = com.codename1.o.n.a(RoadTripApp.theme.e("driver.png"), false);
                    com.codename1.e.l.a(ex);
                    com.codename1.e.l.a(ex.getMessage(), 4);
                }
                markers.add(new MapMarker(carIcon, AppSettings.getInstance().getDriverInfo().getLocation(), null, null, null));
            }

            try {
                com.codename1.e.l.a("displayLocation 4");
                // The waypoints are fetched here, and a failure goes to failed, so the listener
                // hears it and nothing is redrawn.
                a.a.a.a.a_2 waypoints = WebServiceClient.getBookingWaypoints(AppSettings.getInstance().getBooking().f("id"));

                com.b.a.a_2 rs = new com.b.a.a_2();
                DirectionsRequest dr = new DirectionsRequest(rs);
                
                // Routes from the first waypoint to the last, each given as a "latitude,longitude"
                // string such as "-33.9,18.4"; the waypoints in between are not passed.
                dr.route(String.valueOf(waypoints.b(0).b("latitude")) + "," + String.valueOf(waypoints.b(0).b("longitude")), String.valueOf(waypoints.b(waypoints.a()-1).b("latitude")) + "," + String.valueOf(waypoints.b(waypoints.a()-1).b("longitude")), "driving", false, false, new com.b.a.a.b_2() {

                    @Override
                    public void a(Object context) {
                        com.codename1.e.l.a(String.valueOf(context));
                        failed(listener, context);
                    }

                    @Override
                    public void b(Object directionsResult) {
                        com.codename1.e.l.a("displayLocation 5");
                        Trip result = (Trip) directionsResult;
                        // Only the points of the first leg are used; they are copied into the
                        // array routePoints that is handed to updateMapView.
                        com.codename1.h.c_2[] routePoints = new com.codename1.h.c_2[result.getLegs().get(0).getPoints().size()];
                        routePoints = result.getLegs().get(0).getPoints().toArray(routePoints);
                        
                        try {
                            // The destination marker takes the last waypoint's position, its
                            // description as title and the first step's drive label as snippet. If
                            // reading these throws, the marker is left out but the redraw still
                            // happens.
                            markers.add(new MapMarker(com.codename1.o.n.a(RoadTripApp.theme.e("maps_pin.png"), false), new com.codename1.h.c_2(waypoints.b(waypoints.a()-1).b("latitude"), waypoints.b(waypoints.a()-1).b("longitude")), waypoints.b(waypoints.a()-1).f("description"), result.getLegs().get(0).getSteps().get(0).getDrive().getLabel(), null));
                        } catch (a.a.a.a.b_2 ex) {
                            com.codename1.e.l.a(ex.getMessage());
                        }
                        
                        // sb is still empty on this branch, so the address pin gets a blank
                        // snippet.
                        updateMapView(serviceType, coordinate, markers, sb.toString(), routePoints, listener);
                    }
                    
                });
               
            } catch (a.a.a.a.b_2 ex) {
                ex.printStackTrace();
                failed(listener, ex);
            }
        } else {
            com.codename1.e.l.a("displayLocation 6");
            VehicleLocator.updateVehicleLocation(coordinate, serviceType);
            // An estimate from the operating hours is computed only when the stored route time is
            // zero or less.
            if(SettingsStore.getInstance().getRouteTime() <= 0) {
                
                Calendar c = Calendar.getInstance();
                Calendar openingTime = Session.getOpeningTime(c.getTime());
                Calendar endTime = Session.getClosingTime(c.getTime());
                
                // The parameter must be a Double, or the cast throws ClassCastException.
                int drivingTime = ((Double)Session.getParameter("NEXT_AVAILABLE_DRIVER")).intValue();
                
                // The end time is moved earlier by the driving time, so a request too close to
                // closing gets no estimate.
                endTime.add(Calendar.MINUTE, (drivingTime * -1));
                
                // Example: with opening at 06:00, closing at 22:00 and 15 minutes of driving, the
                // end is 21:45; at 21:50 et is positive and nothing is saved.
                long t = c.getTime().getTime() - openingTime.getTime().getTime();
                long et = c.getTime().getTime() - endTime.getTime().getTime();
                // Within operating hours: assume the next driver becomes available after the driving time
                if(t > 0 && et < 0) {
                    // For example, a driving time of 10 minutes saves (10 - 1) * 60 = 540 as the
                    // route time.
                    SettingsStore.getInstance().save(coordinate, "", -1, ((drivingTime - 1) * 60), 1);
                }
            }

            // A route time of zero or more gives the waiting-time message, rounded up with one
            // added; a negative one gives the no-drivers text.
            if (SettingsStore.getInstance().getRouteTime() >= 0) {
                sb.append(RoadTripApp.strings.get("nearest.available.driver") + " " + g.a(Math.ceil(SettingsStore.getInstance().getRouteTime()/60) + 1.0, 0) + " " + RoadTripApp.strings.get("minutes").toLowerCase());
            } else {
                sb.append(RoadTripApp.strings.get("no.available.drivers"));
            }

            // Every nearby vehicle gets the same icon, picked by the service type, with driver.png
            // as the fallback.
            List<com.codename1.h.c_2> vehicles = VehicleLocator.getNearbyVehicles(coordinate, serviceType);

            com.codename1.o.n carIcon;
            try {
                carIcon = VehicleLocator.getVehicleIcon(serviceType);
            } catch (Exception ex) {
                carIcon = com.codename1.o.n.a(RoadTripApp.theme.e("driver.png"), false);
                com.codename1.e.l.a(ex);
                com.codename1.e.l.a(ex.getMessage(), 4);
            }
            for (com.codename1.h.c_2 vehicle : vehicles) {
                markers.add(new MapMarker(carIcon, vehicle, null, null, null));
            }
            com.codename1.e.l.a("displayLocation 7");
            // This branch has no route, so routePoints is null.
            updateMapView(serviceType, coordinate, markers, sb.toString(), null, listener);
        }
    }
    
    private void updateMapView(String serviceType, com.codename1.h.c_2 coordinate, List<MapMarker> markers, String snippet, com.codename1.h.c_2[] routePoints, com.b.a.a.a_2 listener) {
        
        com.codename1.e.l.a(snippet);
        
        // Redraw only if the map still shows the requested location and service, or a booking is active
        if ((serviceType.equals(BookingStateMachine.getServiceType()) && coordinate.b() == h_().b() && coordinate.a() == h_().a()) || (AppSettings.getInstance().getBooking() != null && !AppSettings.getInstance().getBooking().g("id"))) {

            // l() runs first, and then the address pin, each collected marker and any route points
            // are passed to the inherited a(...) calls.
            l();
            pinMarker = a(pinIcon, coordinate, LocationTracker.getInstance().getAddress(), snippet, new com.codename1.o.b.b_2() {
                @Override
                public void a(com.codename1.o.b.a_2 evt) {

                }
            });

            for (MapMarker marker : markers) {
                a(marker.icon, marker.position, marker.title, marker.snippet, marker.clickListener);
            }
            
            if(routePoints != null) {
                a(routePoints);
            }
        } else {
            // A stale result restarts the flow for the point h_() returns, so a new lookup can
            // lead back here.
            setSelectedLocation(h_(), listener);
        }
        com.codename1.e.l.a("displayLocation 8");
        // The listener's b(null) and hideLoading run on both branches, including the stale one.
        if(listener != null) {
            listener.b(null);
        }

        BookingStateMachine.hideLoading();
                                
    }

    /**
     * Holds the arguments for one marker, which updateMapView reads field by field; the title,
     * snippet and listener may be null.
     */
    public static class MapMarker {

        com.codename1.o.n icon;
        com.codename1.h.c_2 position;
        String title;
        String snippet;
        com.codename1.o.b.b_2 clickListener;

        public MapMarker(com.codename1.o.n icon, com.codename1.h.c_2 position, String title, String snippet, com.codename1.o.b.b_2 clickListener) {
            this.icon = icon;
            this.position = position;
            this.title = title;
            this.snippet = snippet;
            this.clickListener = clickListener;
        }
    }
}
