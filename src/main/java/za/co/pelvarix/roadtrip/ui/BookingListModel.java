/*
 * List model of booking rows that follows the bookings array held by SessionHolder. createRow
 * builds each row from the booking's id, its first waypoint's address and its bookingDatetime, and
 * adds a delete icon whose listener asks for confirmation before cancelling through
 * BookingManager. d removes an index from both the session array and the model's rows, while
 * addBooking appends to both. Data listeners are kept in a separate dataListeners collection that
 * the overridden methods add to, remove from and notify.
 */
package za.co.pelvarix.roadtrip.ui;

import com.codename1.e.l;
import com.codename1.o.b.a_2;
import com.codename1.o.b.b_2;
import com.codename1.o.b.d_2;
import com.codename1.o.n;

import java.util.Collection;
import java.util.Hashtable;

import za.co.pelvarix.roadtrip.BookingManager;
import za.co.pelvarix.roadtrip.RoadTripApp;
import za.co.pelvarix.roadtrip.state.SessionHolder;

public class BookingListModel extends com.codename1.o.f.d_2<Hashtable> {
	private com.codename1.o.j.c_2 dataListeners = new com.codename1.o.j.c_2();

	public BookingListModel() {
		populateBookings();
	}

	private void populateBookings() {
		// SessionHolder is queried on every pass. An element whose lookup throws is logged and
		// skipped, and the loop continues with the next index.
		for (int i = 0; i < SessionHolder.getInstance().getBookings().a(); i++) {

            try {
                Hashtable row = createRow(SessionHolder.getInstance().getBookings().b(i));
                c(row);
            } catch (a.a.a.a.b_2 ex) {
                l.a(ex);
            }
		}
	}

	public void d(int removeIndex) {
		// Builds a new array without the removed entry instead of editing the old one, then
		// installs it with setBookings. For example, three bookings with removeIndex 1 give a new
		// array of elements 0 and 2. An index outside the range copies every element, and if a
		// read throws, the copy holds only the elements read before it and is still installed.
		a.a.a.a.a_2 newBookings = new a.a.a.a.a_2();
        try {
            for (int i = 0; i < SessionHolder.getInstance().getBookings().a(); i++) {
                //do not copy the booking that was removed
                if (i != removeIndex) {
                    newBookings.a(SessionHolder.getInstance().getBookings().a(i));
                }
            }
        } catch (a.a.a.a.b_2 e) {
            l.a(e);
        }

		SessionHolder.getInstance().setBookings(newBookings);
		super.d(removeIndex);
	}

	/**
	 * Compares by reference, so only the identical object instance matches. Returns -1 when the
	 * booking is absent or when a lookup throws.
	 */
	public int indexOf(a.a.a.a.c_2 booking) {
        try {
            for (int i = 0; i < SessionHolder.getInstance().getBookings().a(); i++) {
                if (SessionHolder.getInstance().getBookings().b(i) == booking) {
                    return i;
                }
            }
        } catch (a.a.a.a.b_2 e) {
            l.a(e);
        }
		return -1;
	}

	public void addBooking(a.a.a.a.c_2 booking) {
		SessionHolder.getInstance().getBookings().a(booking);

        super.c(createRow(booking));
	}

    /**
     * Lookup failures are logged rather than thrown, and the row is returned filled up to that
     * point; if the waypoints lookup fails, the row comes back empty.
     */
    private Hashtable createRow(final a.a.a.a.c_2 booking) {
        Hashtable row = new Hashtable();
        try {
            a.a.a.a.a_2 waypoints = booking.d("waypoints");

            row.put("id", booking.f("id"));
            // Only waypoint 0 supplies line1; a booking with an empty waypoints array fails here
            // and leaves the row holding nothing.
            row.put("line1", waypoints.b(0).f("address"));
            row.put("line2", booking.f("bookingDatetime"));
            row.put("line1ActionListener", new b_2() {
                public void a(a_2 evt) {
                }
            });
            row.put("line2ActionListener", new b_2() {
                public void a(a_2 evt) {
                }
            });

            row.put("icon", n.a(RoadTripApp.theme.e("ic_menu_delete_white.png"), false));
            row.put("actionButtonActionListener", new b_2() {
                public void a(a_2 evt) {
                    String message = RoadTripApp.strings.get("confirm.cancel.booking.1") + "\n" + RoadTripApp.strings.get("confirm.cancel.booking.2") + "\n";
                    // com.codename1.o.l.a receives the title, the two-line message and the ok and
                    // dismiss labels, and cancelBooking runs only when it returns true.
                    if (com.codename1.o.l.a(RoadTripApp.strings.get("are.you.sure"), message
                            ,RoadTripApp.strings.get("ok"), RoadTripApp.strings.get("dismiss"))) {
                        BookingManager bookingManager = new BookingManager();
                        bookingManager.cancelBooking(booking, null);
                    }
                }
            });
        } catch (a.a.a.a.b_2 e) {
            l.a(e);
        }
        return row;
    }

    public void a(d_2 l) {
		dataListeners.a(l);
	}

	public void b(d_2 l) {
		dataListeners.b(l);
	}

	/**
	 * Arguments go to dataListeners in reversed order, index first.
	 */
	protected void a(int status, int index) {
		dataListeners.a(index, status);
	}

	public Collection getDataListeners() {
		return dataListeners.a();
	}

}
