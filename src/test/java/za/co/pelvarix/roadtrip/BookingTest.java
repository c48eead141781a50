package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.codename1.o.j_2;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.u;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import za.co.pelvarix.roadtrip.state.SessionHolder;
import za.co.pelvarix.roadtrip.state.SettingsStore;

/** Book for later, collect me now, refused bookings and cancelling, as pieter@example.com (no active booking). */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Test
    public void bookForLaterMakesABookingShownInTheHomeList() throws Exception {
        // Hours open all day, so any booking time passes the operating-hours check.
        AppDriver app = logInAsPieter("00:00:00.000", "23:59:59.999");
        app.press("BookingButton1");
        app.waitForForm("BookingForm");
        // Button3 returns to HomeForm, so reopening BookingForm below checks that its fields are
        // filled again on a second visit.
        app.press("Button3");
        app.waitForForm("HomeForm");
        app.press("BookingButton1");
        app.waitForForm("BookingForm");
        assertEquals("50 Bath Avenue, Rosebank", app.text("DropoffAddressLabel"));
        assertEquals("Toyota White", app.text("VehicleLabel"));
        assertTrue(app.find("VehicleDetailsContainer").isVisible());
        // Kept so it can be compared with the description the server stores for the booking.
        String pickup = app.text("CollectionAddressLabel");
        assertFalse(pickup.isEmpty());
        // The picker's value, which the assertion below compares with hour * 60 + minute of the
        // stored time.
        int minutes = ((com.codename1.o.h.f) app.find("TimePicker")).bI();
        // Taken after the form has opened and just before the press, so the lower bound below
        // allows a minute of slack for the form's earlier clock reading.
        long now = System.currentTimeMillis();
        app.press("Button");
        app.waitForToast("Booking created");
        app.waitForForm("SuccessForm");

        JSONObject booking = lastBooking();
        assertEquals("2", booking.getString("memberId"));
        assertEquals(pickup, booking.getString("bookingDescription"));
        Calendar at = Calendar.getInstance();
        // Parsed in the default time zone, the same one Calendar.getInstance uses, so the hour and
        // minute match what the picker showed.
        at.setTime(new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa").parse(booking.getString("bookingDatetime")));
        // now + NEXT_AVAILABLE_DRIVER (20), rounded up to a quarter hour: the time the form showed
        assertEquals(minutes, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(0, minutes % 15);
        long ahead = at.getTimeInMillis() - now;
        // Twenty minutes plus up to fifteen of rounding: a press at 10:07:50 gives 10:27:50, which
        // rounds to 10:30, about 22 minutes ahead; 19 and 36 add a minute of slack on each side.
        assertTrue("booked " + ahead + " ms ahead", ahead >= 19 * 60000 && ahead <= 36 * 60000);

        app.press("Button");
        app.waitForForm("HomeForm");
        // The list is reloaded in the background, so the row is polled for rather than read once.
        app.waitFor("the new booking in the list", () -> rowOf(app, booking.optString("id")) >= 0);
        app.stop();
    }

    @Test
    public void collectMeNowBooksTheNearestVehicle() throws Exception {
        AppDriver app = logInAsPieter("00:00:00.000", "23:59:59.999");
        // Holds the pickup address from the last pass, for comparing with the stored waypoint.
        String[] pickup = {null};
        // The first pass presses Button2 and expects HomeForm with nothing booked; the second
        // presses Button and expects SuccessForm with one booking added.
        for (String button : new String[] {"Button2", "Button"}) {
            // CollectButton stays disabled until a driver time is known (see HomeTest), and after
            // each return home it has to be waited for again.
            app.waitFor("collect me now to be offered", () -> app.find("CollectButton").isEnabled());
            app.press("CollectButton");
            app.waitForForm("CollectMeNowForm");
            // the nearest free chauffeur (C101) is under a minute's drive away, plus the minute added
            assertEquals("1 minutes", app.text("DateTimeLabel"));
            pickup[0] = app.text("CollectionAddressLabel");
            assertEquals("50 Bath Avenue, Rosebank", app.text("DropoffAddressLabel"));
            assertEquals("Toyota White", app.text("VehicleLabel"));
            if (button.equals("Button")) {
                // The confirming press waits for a known nearest vehicle, so the booking is made
                // for C101 at its drive time.
                pressOnceTheNearestIsKnown(app, button);
            } else {
                app.press(button);
            }
            app.waitForForm(button.equals("Button") ? "SuccessForm" : "HomeForm");
        }
        // The two seeded bookings plus the one confirmed on the second pass; the Button2 pass adds
        // none.
        assertEquals(3, StandInServer.get().table("bookings").length());
        long ahead = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa").parse(lastBooking().getString("bookingDatetime"))
                .getTime() - System.currentTimeMillis();
        // A collect-now booking lies within a minute ahead, which matches the one-minute drive
        // time shown.
        assertTrue("booked " + ahead + " ms ahead", ahead > 0 && ahead <= 60000);
        assertEquals("C101", lastBooking().getString("objectno"));
        assertFalse(pickup[0].isEmpty());
        // The first waypoint carries the collection address shown on the form.
        assertEquals(pickup[0], lastBooking().getJSONArray("waypoints").getJSONObject(0).getString("address"));
        app.stop();
    }

    /**
     * A map poll resets the nearest vehicle while it asks the server again, and a booking made then takes
     * NEXT_AVAILABLE_DRIVER minutes: the button is pressed on the EDT once the vehicle is known.
     */
    private static void pressOnceTheNearestIsKnown(AppDriver app, String name) {
        // Makes sure the press happens at most once across repeated polls, and makes the EDT's
        // write visible to the polling thread.
        AtomicBoolean pressed = new AtomicBoolean();
        com.codename1.o.b_2 button = (com.codename1.o.b_2) app.find(name);
        // Each poll runs the check and the press in a single EDT task, so a map poll cannot reset
        // the route distance between them; a negative distance means the nearest vehicle is not
        // known yet.
        app.waitFor("the nearest vehicle known", () -> {
            app.onEdt(() -> {
                if (SettingsStore.getInstance().getRouteDistance() >= 0 && pressed.compareAndSet(false, true)) {
                    // Called directly inside the same EDT task as the check, rather than through
                    // app.press, which would run separately.
                    button.released();
                }
            });
            return pressed.get();
        });
    }

    @Test
    public void aBookingOutsideTheOperatingHoursIsRefusedWithTheServersMessage() throws Exception {
        // Opening 06:00 and closing 22:00, so an early-morning time is outside the hours.
        AppDriver app = logInAsPieter("06:00:00.000", "22:00:00.000");
        app.press("BookingButton1");
        app.waitForForm("BookingForm");
        // Picks 3:07, which the picker rounds up to the next quarter, 3:15; that is before
        // opening.
        pick(app, "TimePicker", p -> p.o(3, 7));
        assertEquals("3:15", app.text("TimePicker"));
        app.press("Button");
        // The dialog's text carries the message the server refused with.
        String shown = answer(app, "Error making booking", "OK");
        assertTrue(shown, shown.contains("Collections are only made between 06:00 and 22:00 on "));
        app.waitForForm("BookingForm");
        // Still only the two seeded bookings, so the refusal stored nothing.
        assertEquals(2, StandInServer.get().table("bookings").length());
        app.stop();
    }

    @Test
    public void aBookingIsCancelledFromTheListOnlyWhenConfirmed() throws Exception {
        // A copy of the second seeded booking made through toString, so the seeded row stays
        // untouched, with id 103, a future time, no driver and an awaiting status. The same object
        // is appended to the server table, so the status assertions below read whatever the server
        // changed in it.
        JSONObject mine = new JSONObject(StandInServer.get().table("bookings").getJSONObject(1).toString())
                .put("id", "103").put("bookingDatetime", "Jan 20, 2030 09:00:00 AM").put("rtpDriver", JSONObject.NULL)
                .put("rtpBookingStatus", new JSONObject().put("id", "1").put("bookingStatusDescription", "AWAITING DRIVER"));
        AppDriver app = logInAsPieter("00:00:00.000", "23:59:59.999", mine);
        app.waitFor("booking 103 in the list", () -> rowOf(app, "103") >= 0);
        // Kept as it is now, to check that its size drops by one after a confirmed cancel.
        u shown = list(app);
        int rows = shown.K().getSize();

        list(app).pressRowChild(rowOf(app, "103"), "ActionButton");
        // Dismissing leaves the list, the session and the server's status unchanged.
        answer(app, "Are you sure?", "Dismiss");
        assertEquals(rows, shown.K().getSize());
        assertTrue(inSession("103"));
        assertEquals("AWAITING DRIVER", mine.getJSONObject("rtpBookingStatus").getString("bookingStatusDescription"));

        list(app).pressRowChild(rowOf(app, "103"), "ActionButton");
        answer(app, "Are you sure?", "OK");
        // The cancel completes asynchronously, so the test waits for rowOf to report -1; -2 would
        // mean no list was found while it was rebuilt.
        app.waitFor("the row to leave the list", () -> rowOf(app, "103") == -1);
        assertEquals(rows - 1, shown.K().getSize());
        assertFalse(inSession("103"));
        assertEquals("CANCELLED", mine.getJSONObject("rtpBookingStatus").getString("bookingStatusDescription"));
        app.stop();
    }

    @Test
    public void aPickedTimeIsRoundedUpToTheNextQuarterHour() throws Exception {
        AppDriver app = logInAsPieter("00:00:00.000", "23:59:59.999");
        app.press("BookingButton1");
        app.waitForForm("BookingForm");
        pick(app, "DatePicker", p -> p.a(new GregorianCalendar(2030, Calendar.JANUARY, 15).getTime()));
        // Each triple is hour, minute and the expected minutes since midnight, rounded up to the
        // next quarter hour. Exact quarters stay (10:15 → 615), 10:01 → 615 and 10:46 → 660, while
        // 23:50 wraps to 0.
        int[][] picks = {{10, 0, 600}, {10, 1, 615}, {10, 15, 615}, {10, 30, 630}, {10, 44, 645}, {10, 46, 660}, {23, 50, 0}};
        for (int[] pick : picks) {
            pick(app, "TimePicker", p -> p.o(pick[0], pick[1]));
            assertEquals(pick[0] + ":" + pick[1], pick[2], ((com.codename1.o.h.f) app.find("TimePicker")).bI());
        }
        // Books the last pick, 23:50.
        app.press("Button");
        app.waitForForm("SuccessForm");
        // the picked day; 23:50 rounds to midnight of the next day
        assertEquals("Jan 16, 2030 12:00:00 AM", lastBooking().getString("bookingDatetime"));
        app.stop();
    }

    /** Sets every day's operating hours and the extra bookings on the server, then logs in as Pieter. */
    private static AppDriver logInAsPieter(String opening, String closing, JSONObject... bookings) throws Exception {
        // Hours and bookings are changed after the driver starts and before login, so the loading
        // that follows login reads them.
        AppDriver app = AppDriver.start();
        HomeTest.hours(opening, closing);
        for (JSONObject b : bookings) {
            StandInServer.get().table("bookings").put(b);
        }
        HomeTest.logIn(app, "pieter@example.com", "Welcome1");
        return app;
    }

    /** A person picks a value on the named Picker. */
    private static void pick(AppDriver app, String name, Consumer<com.codename1.o.h.f> value) {
        com.codename1.o.h.f picker = (com.codename1.o.h.f) app.find(name);
        // Sets the value and calls released() as one task on the event thread; callSeriallyAndWait
        // returns only after the task has run, so the next assertion sees the new value.
        m.c().callSeriallyAndWait(() -> {
            value.accept(picker);
            picker.released();
        });
    }

    /** Waits for the dialog with that title and presses the button; returns what the dialog showed. */
    private static String answer(AppDriver app, String title, String button) {
        // Waits until the current form is an instance of l whose title matches.
        app.waitFor("dialog " + title, () -> app.form() instanceof l && title.equals(app.form().getTitle()));
        return app.answer(button);
    }

    /** The bookings list (the home form puts it after the label, or alone once a row was removed). */
    private static u list(AppDriver app) {
        j_2 bookings = (j_2) app.find("BookingsContainer");
        try {
            // While the home form rebuilds the container, this lookup can throw; null then tells
            // rowOf that no list is shown.
            return (u) bookings.getComponentAt(bookings.bx() - 1);
        } catch (RuntimeException whileTheHomeFormRebuildsIt) {
            return null;
        }
    }

    /** The row of that booking; -1 when the list has none, -2 when no list is shown. */
    private static int rowOf(AppDriver app, String id) {
        u list = list(app);
        // A null list skips the loop. Each row is a Hashtable whose "id" is compared with the
        // booking id.
        for (int i = 0; list != null && i < list.K().getSize(); i++) {
            if (id.equals(((Hashtable) list.K().a(i)).get("id"))) {
                return i;
            }
        }
        // Separates "no such row" from "no list", so a wait for -1 does not pass while the list is
        // briefly missing.
        return list == null ? -2 : -1;
    }

    private static boolean inSession(String id) throws Exception {
        // Scans the bookings held by SessionHolder by index, comparing each entry's "id" field
        // with the given id.
        a.a.a.a.a_2 bookings = SessionHolder.getInstance().getBookings();
        for (int i = 0; i < bookings.a(); i++) {
            if (id.equals(bookings.b(i).f("id"))) {
                return true;
            }
        }
        return false;
    }

    static JSONObject lastBooking() throws JSONException {
        JSONArray all = StandInServer.get().table("bookings");
        // With an empty table, index -1 makes org.json throw JSONException.
        return all.getJSONObject(all.length() - 1);
    }
}
