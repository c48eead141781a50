/*
 * Builds, submits and cancels bookings for the signed-in member and keeps one shared booking list
 * model in step with the server. buildBooking assembles a Booking from Session.userData, and
 * bookJourney checks it and sends it; on a successful reply the created booking is added to the
 * shared model. cancelBooking removes the matching row on success. The shared model is the static
 * listCache, created lazily by getListSource, so every list from createBookingList shows the same
 * data. Both network callbacks use listCache directly, so they depend on createBookingList having
 * run first.
 */
package za.co.pelvarix.roadtrip;

import com.codename1.o.u;

import forms.BookingStateMachine;
import za.co.pelvarix.roadtrip.exception.RoadtripException;
import za.co.pelvarix.roadtrip.model.Colour;
import za.co.pelvarix.roadtrip.model.Manufacturer;
import za.co.pelvarix.roadtrip.model.Plan;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;
import za.co.pelvarix.roadtrip.ui.VehicleListCell;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class BookingManager {

    /**
     * Booking list model shared by all instances, created on first use.
     */
    private static za.co.pelvarix.roadtrip.ui.BookingListModel listCache = null;

    /**
     * Creates the booking list with its model and cell renderer.
     */
    public u createBookingList() {
        final u list = new u<>();
        
        list.a_("MyList");

        VehicleListCell vehicleCell = new VehicleListCell(RoadTripApp.theme);
        // Every list gets the same cached model, so a booking added or removed through this
        // manager shows up in all lists built here.
        list.a(getListSource());
        list.a(vehicleCell);

        return list;
    }



    /**
     * Creates the model on the first call and returns that same instance afterwards; the field is
     * static, so separate BookingManager objects share it too.
     */
    private com.codename1.o.f.d_2 getListSource() {
        if (listCache == null) {
            listCache = new za.co.pelvarix.roadtrip.ui.BookingListModel();
        }
        return  listCache;
    }

    /**
     * Registers the listener only when the shared model exists and has no data listeners yet; before
     * the first list is built, or once a listener is registered, the call does nothing.
     */
    public void addDataListener(com.codename1.o.b.d_2 listener) {
        if (listCache != null && listCache.getDataListeners() == null) {
            listCache.a(listener);
        }
    }


    /**
     * Validates the drop-off, names the booking after its first waypoint's address, then sends it
     * with the user data, map state and amount. A b_2 while serialising or sending is only logged
     * and the listener hears nothing; otherwise the listener gets the server's reply through a or
     * b, after the shared model has been updated.
     */
    public void bookJourney(final za.co.pelvarix.roadtrip.model.Booking booking, a.a.a.a.c_2 userData, MapViewState mapView, String amount, final com.b.a.a.a_2 listener) throws RoadtripException {
        // Runs before anything else, so a booking without an order-two waypoint throws
        // RoadtripException and never reaches the server.
        validateDropoff(booking);
        // Relies on the booking holding at least one waypoint; buildBooking adds any order-one
        // waypoint before the order-two one, so that address is used when present.
        booking.setBookingDescription(booking.getWaypoints().get(0).getAddress());
        try {
            WebServiceClient.insertBooking(booking.toJson(), userData, mapView, amount, new com.b.a.a.b_2() {
                @Override
                public void a(Object message) {
                    // The error message is cast to Throwable for logging before it is passed on,
                    // so the service must deliver a Throwable here.
                    com.codename1.e.l.a((Throwable) message);
                    if (listener != null) {
                        listener.a(message);
                    }
                }

                @Override
                public void b(Object message) {
                    a.a.a.a.c_2 data = (a.a.a.a.c_2) message;
                    try {
                        // The booking is added only when the "result" entry's g check is false and
                        // its value is non-zero; a zero result leaves the model unchanged but
                        // still reaches the listener.
                        if (!data.g("result") && data.c("result") != 0) {
                            a.a.a.a.c_2 bookingData = data.e("booking");
                            // The reply carries the waypoints separately, so they are copied into
                            // the booking entry before it goes into the model.
                            bookingData.a("waypoints", data.d("waypoints"));
                            listCache.addBooking(bookingData);
                        }
                    } catch (a.a.a.a.b_2 e) {
                        com.codename1.e.l.a(e);
                    }
                    // Runs even when reading the reply failed, so the caller always gets the
                    // success callback once the service answers.
                    if (listener != null) {
                        listener.b(message);
                    }

                }
            });            

        } catch (a.a.a.a.b_2 e) {
            com.codename1.e.l.a(e);
        }

    }

    /**
     * A null from findWaypointOrderTwo means no drop-off waypoint. buildBooking leaves the
     * drop-off out when the "rtpCity" check on userData is true, so such a booking stops here with
     * the message "Dropoff Address".
     */
    private void validateDropoff(final za.co.pelvarix.roadtrip.model.Booking booking) throws RoadtripException {
        if (booking.findWaypointOrderTwo() == null) {
            throw new RoadtripException("Dropoff Address");
        }
    }

    /**
     * Shows the loading state, then asks the server to cancel by the booking's "id"; on a non-zero
     * result the row is dropped from the shared model.
     */
    public void cancelBooking( final a.a.a.a.c_2 bookingData, final com.b.a.a.a_2 listener) {
        try {
            BookingStateMachine.showLoading();
            WebServiceClient.cancelBooking(bookingData.f("id"), new com.b.a.a.b_2() {
                @Override
                public void a(Object message) {
                    com.codename1.e.l.a((Throwable) message);
                    if (listener != null) {
                        listener.a(message);
                    }
                }

                @Override
                public void b(Object message) {
                    a.a.a.a.c_2 data = (a.a.a.a.c_2) message;
                    try {
                        if (!data.g("result") && data.c("result") != 0) {
                            // indexOf looks up bookingData itself, so the caller must pass the
                            // entry held in the shared model for the right position to reach d.
                            listCache.d(listCache.indexOf(bookingData));
                        }
                    } catch (a.a.a.a.b_2 e) {
                        com.codename1.e.l.a(e);
                    }
                    if (listener != null) {
                        listener.b(message);
                    }
                }
            });

        } catch (a.a.a.a.b_2 e) {
            // A b_2 while building the request is only logged; the listener gets no callback in
            // that case.
            com.codename1.e.l.a(e);
        }
    }


    /**
     * Fills a Booking from the session's member profile with these parts: member details and plan,
     * a pickup waypoint with order 1, a drop-off waypoint with order 2 and, unless bookingType is
     * "RoadCab", the primary vehicle. Each part has its own catch, so a failing field leaves that
     * part half done while the others still run.
     */
    public za.co.pelvarix.roadtrip.model.Booking buildBooking(com.codename1.h.c_2 location, String address, String bookingType) {
        za.co.pelvarix.roadtrip.model.Booking booking = new za.co.pelvarix.roadtrip.model.Booking();
        
        // populate member details
        try {
            // A failing lookup stops this block at that field; the fields set before it stay on
            // the booking.
            booking.setFirstName(Session.userData.f("firstName"));
            booking.setSurname(Session.userData.f("surname"));
            booking.setContactCellular(Session.userData.f("contactCellular"));
            booking.setMember(new za.co.pelvarix.roadtrip.model.Member(Session.userData.f("id")));
            booking.setPlan(new Plan(Session.userData.e("rtpPlan").f("id")));
        } catch (a.a.a.a.b_2 ex) {
        	ex.printStackTrace();
        }
        
        // With a location and a non-empty address, the pickup is a full waypoint built from them;
        // without an address it is a blank waypoint with only its order set. When the "rtpCity"
        // check on userData is true, no pickup waypoint is added at all.
        if (location != null) {
            try {
                if (!Session.userData.g("rtpCity")) {
                    za.co.pelvarix.roadtrip.model.City city = new za.co.pelvarix.roadtrip.model.City(
                            Session.userData.e("rtpCity").f("id"),
                            Session.userData.e("rtpCity").f("cityDescription"),
                            Session.userData.e("rtpCity").f("cityAbbreviation"));
                    
                    za.co.pelvarix.roadtrip.model.Waypoint waypoint = new za.co.pelvarix.roadtrip.model.Waypoint();
                    if (null != address && !address.equals("")) {
                        // The address fills both of the waypoint's text fields, and the waypoint
                        // gets order 1.
                        waypoint = new za.co.pelvarix.roadtrip.model.Waypoint(
                        	    Diagnostics.generateId(),
                        	    address, address, city, location.b(),
                        	    location.a(), 1, 0);
                    } else {
                        waypoint.setWaypointOrder(1);
                    }
                    
                    booking.getWaypoints().add(waypoint);
                }
            } catch (a.a.a.a.b_2 ex) {
            	ex.printStackTrace();
            }
        } else {
    		// Without a location the pickup is a blank placeholder, so the drop-off still lands
    		// second in the list.
    		za.co.pelvarix.roadtrip.model.Waypoint waypoint = new za.co.pelvarix.roadtrip.model.Waypoint();
            waypoint.setWaypointOrder(1);
            
            booking.getWaypoints().add(waypoint);
        }
        
        // The drop-off defaults to the member's home. A "Home" waypoint is built from the profile
        // address and coordinates only when the "latitude" and "longitude" checks are both false.
        // Otherwise, or when reading them throws, a blank order-2 waypoint is added instead.
        if (!Session.userData.g("latitude") && !Session.userData.g("longitude")) {
			try {
				// If the "rtpCity" check is true, nothing is added here, and validateDropoff later
				// rejects the booking.
				if (!Session.userData.g("rtpCity")) {
                    za.co.pelvarix.roadtrip.model.City city = new za.co.pelvarix.roadtrip.model.City(
                            Session.userData.e("rtpCity").f("id"),
                            Session.userData.e("rtpCity").f("cityDescription"),
                            Session.userData.e("rtpCity").f("cityAbbreviation"));
                    
                    String address1 = Session.userData.f("physicalAddress1");
                    String address2 = (!Session.userData.g("physicalAddress2") && !Session.userData.f("physicalAddress2").equals("")) ? ", " + Session.userData.f("physicalAddress2") : "";
                    String address3 = (!Session.userData.g("physicalAddress3") && !Session.userData.f("physicalAddress3").equals("")) ? ", " + Session.userData.f("physicalAddress3") : "";
                    String fullAddress = address1 + address2 + address3;
                    
                    za.co.pelvarix.roadtrip.model.Waypoint waypoint = new za.co.pelvarix.roadtrip.model.Waypoint(
                    	    Diagnostics.generateId(),
                    	    "Home", fullAddress, city,
                    	    Session.userData.b("latitude"),
                    	    Session.userData.b("longitude"), 2, 0);
                    
                    booking.getWaypoints().add(waypoint);
                }
			} catch (a.a.a.a.b_2 ex) {
            	ex.printStackTrace();
                
                // A failed profile read still yields an order-2 placeholder, the same as the
                // branch below.
                za.co.pelvarix.roadtrip.model.Waypoint waypoint = new za.co.pelvarix.roadtrip.model.Waypoint();
                waypoint.setWaypointOrder(2);
                
                booking.getWaypoints().add(waypoint);
			}
        } else {
            za.co.pelvarix.roadtrip.model.Waypoint waypoint = new za.co.pelvarix.roadtrip.model.Waypoint();
            waypoint.setWaypointOrder(2);
            
            booking.getWaypoints().add(waypoint);
        }

        // RoadCab bookings carry no member vehicle. For all other types, every vehicle whose
        // "primaryVehicle" equals "1" is copied, so if several are marked the last one wins. With
        // none marked, the vehicle fields stay unset.
        if (!bookingType.equals("RoadCab")) {
            try {
                for (int i = 0; i < Session.userData.d("vehicles").a(); i++) {
                    a.a.a.a.c_2 carData = Session.userData.d("vehicles").b(i);
                    if (carData.f("primaryVehicle").equals("1")) {
                        Manufacturer manufacturer = new Manufacturer(
                        		carData.e("rtpManufacturer").f("id"),
                        		carData.e("rtpManufacturer").f("manufacturerDescription"));
                        Colour colour = new Colour(
                        		carData.e("rtpColour").f("id"),
                        		carData.e("rtpColour").f("colourDescription"));

                        booking.setManufacturer(manufacturer);
                        booking.setModel(carData.f("model"));
                        booking.setColour(colour);
                        booking.setRegistration(carData.f("registration"));
                    }
                }
            } catch (a.a.a.a.b_2 ex) {
            	ex.printStackTrace();
            }
        }

        return booking;
    }
}
