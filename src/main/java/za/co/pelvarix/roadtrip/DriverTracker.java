package za.co.pelvarix.roadtrip;

import com.codename1.o.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import za.co.pelvarix.roadtrip.webservice.ErrorReporter;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

/**
 * Simple class that tracks the driver assigned to the current booking, provides view with
 * information about its driver as well as movement updates
 */
public class DriverTracker {
    private DriverInfo driver;
    private final com.codename1.o.j.c_2 listeners = new com.codename1.o.j.c_2();
    private a.a.a.a.c_2 booking;
    private static final ArrayList<String> ACTIVE_STATUSES = new ArrayList<String>(
    		Arrays.asList("DRIVER HAS ACCEPTED", "5 MINUTE WARNING",
    				"DRIVER AT VENUE", "CLIENT COLLECTED"));
    
    public DriverTracker() {
        driver = null;
        booking = null;
    }
    
    /**
     * Sends a notification for a new booking, loads the driver only in an active status, and
     * always notifies listeners at the end.
     */
    public void onBookingUpdated(boolean newBooking) {
        try {
        	if (newBooking && null != booking && booking.b() > 0) {
				String title = RoadTripApp.strings.get("booking.created");
				String content = RoadTripApp.strings.get("booking.created") + " for " + booking.f("bookingDatetime");
				
					com.codename1.o.m.c().a(content, title, content, true, true, null);
			}
            // The "rtpDriver" check must pass before the status loop, since loadDriverInfo reads
            // the driver id.
            if ((null != booking && booking.b() > 0) && (getBooking().g("rtpDriver") == false)) {
	            // if the booking has a driver in one of the active states, retrieve the driver details
	            for (String state : ACTIVE_STATUSES) {
	                if (getBooking().e("rtpBookingStatus").f("bookingStatusDescription").equals(state)) {
	                    loadDriverInfo();
	                    break;
	                }
				}
	            // a driver whose booking left the active states is no longer shown
	            if (!ACTIVE_STATUSES.contains(getBooking().e("rtpBookingStatus").f("bookingStatusDescription"))) {
	                driver = null;
	            }
            } else {
                // in some other state i.e. driver unassigned. 
                // dont make a web call just set to be null
                driver = null;
            }
        } catch (a.a.a.a.b_2 e) {
            ErrorReporter.reportException(e, 4);
        }

        // mark everyone interested in this view that the driver has updated information
        ErrorReporter.a("fireActionEvent");
        fireChangeEvent();
    }

    
    /**
     * Listeners are fired again from the callback when the reply arrives, after onBookingUpdated
     * has already fired once.
     */
    private void loadDriverInfo() {
        try {
            WebServiceClient.updateDriverMarker(
            getBooking().e("rtpDriver").f("id"),
            getBooking().f("orderId"),
            getBooking().e("rtpBookingType").f("bookingTypeDescription"),
            new com.b.a.a.b_2() {
				
				@Override
				public void a(Object message) {
				    com.codename1.e.l.a((Throwable) message);
				}
				
				@Override
				public void b(Object message) {
				    a.a.a.a.c_2 data = (a.a.a.a.c_2) message;
				    try {
					// Coordinates come as integer microdegrees, e.g. -33918861 gives -33.918861.
					com.codename1.h.c_2 coord = new com.codename1.h.c_2(data.b("latitude") / 1.0e6, data.b("longitude") / 1.0e6);
					String name = data.f("driver_first_name");
					String phoneNumber = data.f("contact_cellular");
					int deviceDensity = com.codename1.o.m.c().M();
					byte[] photo = com.codename1.p.a_2.a(data.f("photo").getBytes());
					com.codename1.o.n driverPhoto = com.codename1.o.n.a(photo);
					// photo size in pixels for the device density
					int photoSize = 0;
					// Densities not listed take the nearest end of the list.
					switch (deviceDensity) {
					    case 20:
						photoSize = 28;
						break;
					    case 30:
						photoSize = 72;
						break;
					    case 40:
						photoSize = 96;
						break;
					    case 50:
						photoSize = 128;
						break;
					    case 60:
						photoSize = 179;
						break;
					    default:
						photoSize = deviceDensity > 60 ? 179 : 28;
						break;
					}
					r scaledPhoto = driverPhoto.c(photoSize);
					
					driver = new DriverInfo(coord, name, phoneNumber, scaledPhoto);
					fireChangeEvent();
				    } catch (a.a.a.a.b_2 e) {
					ErrorReporter.reportException(e, 4);
				    }
				}
			});
        } catch (a.a.a.a.b_2 e) {
            ErrorReporter.reportException(e, 4);
        }
    }

    public DriverInfo getDriverInfo() {
        return driver;
    }
    
    public a.a.a.a.c_2 getBooking() {
		return booking;
	}

	public void setBooking(a.a.a.a.c_2 booking) {
		// "new" means there was no previous booking, not a different booking; swapping one booking
		// for another never notifies.
		boolean newBooking = null == this.booking;
		this.booking = booking;

		// update the driver tracker info for this booking.
		onBookingUpdated(newBooking);
	}

	public void addChangeListener(com.codename1.o.b.b_2 l) {
        listeners.a(l);
    }
 
    public Collection getListeners() {
        return listeners.a();
    }

    public void fireChangeEvent() {
        com.codename1.o.b.a_2 event = new com.codename1.o.b.a_2(this);
        listeners.a(event);
    }
    
    public class DriverInfo {
        private com.codename1.h.c_2 location;
        private String firstName, contactNumber;
        private r photo;
        private final com.codename1.o.n photoIcon;
        {
            // Loaded per instance, yet never read in this class.
            photoIcon = com.codename1.o.n.a(RoadTripApp.theme.e("driver.png"), false);
        }
        
        public DriverInfo(com.codename1.h.c_2 location, String firstName, String contactNumber, r photo) {
            this.photo = photo;
            this.location = location;
            this.firstName = firstName;
            this.contactNumber = contactNumber;
        }
        
        public r getPhoto() {
            return photo;
        }
        
        public com.codename1.h.c_2 getLocation() {
            return location;
        }
        
        public String getFirstName() {
            return firstName;
        }
        
        public String getContactNumber() {
            return contactNumber;
        }
    }
}
