/*
 * Calls Session, BookingManager and Booking directly, not through the screens, to pin the rules
 * bookings rest on. These are which day's opening and closing apply at a moment, the refusal of a
 * booking without a drop-off before anything reaches the server, and how a built booking
 * serialises. The tests set the static Session.openingHours and Session.userData themselves, the
 * latter from pieter() on a freshly reset server.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import za.co.pelvarix.roadtrip.exception.RoadtripException;
import za.co.pelvarix.roadtrip.model.Booking;

/** The rules bookings rest on, through the project's own code. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

    /**
     * Day name, date and 24-hour time, so a result shows both the day it fell on and its clock
     * time.
     */
    private static final SimpleDateFormat AT = new SimpleDateFormat("EEE yyyy-MM-dd HH:mm");

    @Test
    public void theBusinessDayRunsFromSixInTheMorningToTheNextDaysClosing() throws Exception {
        // Monday runs 07:00 to 01:00 and Tuesday 06:30 to 02:00. A moment before 06:00 belongs to
        // the previous day, so 05:59 on Tuesday the 15th gets Monday's 07:00 opening.
        Session.openingHours = new a.a.a.a.a_2("[{\"day\":\"Monday\",\"opening\":\"07:00:00.000\",\"closing\":\"01:00:00.000\"},"
                + "{\"day\":\"Tuesday\",\"opening\":\"06:30:00.000\",\"closing\":\"02:00:00.000\"}]");
        // 2030-01-15 is a Tuesday
        assertEquals("Tue 2030-01-15 06:30", AT.format(Session.getOpeningTime(at(15, 6, 0)).getTime()));
        assertEquals("Mon 2030-01-14 07:00", AT.format(Session.getOpeningTime(at(15, 5, 59)).getTime()));
        // The closing comes from the following day's entry: Monday the 14th at 06:00 gives
        // Tuesday's 02:00. Tuesday at 10:00 would take Wednesday's, which has no entry, so that
        // gives null.
        assertEquals("Tue 2030-01-15 02:00", AT.format(Session.getClosingTime(at(14, 6, 0)).getTime()));
        assertEquals("Tue 2030-01-15 02:00", AT.format(Session.getClosingTime(at(15, 5, 59)).getTime()));
        // no hours for Wednesday
        assertNull(Session.getOpeningTime(at(16, 10, 0)));
        assertNull(Session.getClosingTime(at(15, 10, 0)));
    }

    @Test
    public void aBookingWithoutADropOffIsRefusedBeforeAnythingIsSent() throws Exception {
        Session.userData = pieter();
        StandInServer.get().pointAppAtServer();
        Booking booking = new BookingManager().buildBooking(new com.codename1.h.c_2(-26.1076, 28.0567), "5th Street", "Chauffeur");
        // Index 1 is the drop-off, which buildBooking fills with the member's home, so removing it
        // leaves only the pick-up.
        booking.getWaypoints().remove(1);
        RoadtripException e = assertThrows(RoadtripException.class, () -> new BookingManager().bookJourney(booking,
                Session.userData, za.co.pelvarix.roadtrip.state.SettingsStore.getInstance(), "Chauffeur", null));
        assertEquals("Dropoff Address", e.getMessage());
        // Still two bookings on the server, so the refusal came before any request.
        assertEquals(2, StandInServer.get().table("bookings").length());
    }

    @Test
    public void aBookingIsSentAsJsonWithTheMembersPickupHomeAndPrimaryVehicle() throws Exception {
        Session.userData = pieter();
        BookingManager manager = new BookingManager();
        Booking booking = manager.buildBooking(new com.codename1.h.c_2(-26.1076, 28.0567), "5th Street", "Chauffeur");
        booking.setBookingDate(at(15, 14, 7));
        JSONObject json = new JSONObject(booking.toJson().toString());

        // 14:07 on 15 January 2030 is sent in a month-name, 12-hour form with seconds.
        assertEquals("Jan 15, 2030 02:07:00 PM", json.getString("bookingDatetime"));
        // a generated id of its own, not the app's log
        assertFalse(com.codename1.e.l.a().startsWith(json.getString("id")));
        assertEquals("2", json.getJSONObject("rtpMember").getString("id"));
        assertEquals("1", json.getJSONObject("rtpPlan").getString("id"));
        JSONArray waypoints = json.getJSONArray("waypoints");
        JSONObject pickup = waypoints.getJSONObject(0);
        // Waypoint order counts from 1, unlike the array index: pick-up 1, home 2.
        assertEquals(1, pickup.getInt("waypointOrder"));
        assertEquals("5th Street", pickup.getString("address"));
        assertEquals(-26.1076, pickup.getDouble("latitude"), 1e-9);
        JSONObject home = waypoints.getJSONObject(1);
        assertEquals(2, home.getInt("waypointOrder"));
        assertEquals("Home", home.getString("description"));
        // the empty third address line is left out
        assertEquals("50 Bath Avenue, Rosebank", home.getString("address"));
        // Model and manufacturer come from the one vehicle pieter() attaches.
        assertEquals("Corolla", json.getString("model"));
        assertEquals("Toyota", json.getJSONObject("rtpManufacturer").getString("manufacturerDescription"));

        // a road cab comes without the member's vehicle
        JSONObject cab = new JSONObject(manager.buildBooking(new com.codename1.h.c_2(-26.1076, 28.0567), "5th Street",
                "RoadCab").toJson().toString());
        assertTrue(cab.isNull("model") && cab.isNull("rtpManufacturer") && cab.isNull("rtpColour"));
    }

    /** 2030-01-<day> at that time. */
    private static java.util.Date at(int day, int hour, int minute) {
        // Month January 2030, seconds zero, in the default time zone.
        return new GregorianCalendar(2030, Calendar.JANUARY, day, hour, minute).getTime();
    }

    /** Pieter as the app holds him after logging in: his member record with his vehicles. */
    private static a.a.a.a.c_2 pieter() throws Exception {
        StandInServer server = StandInServer.get();
        server.reset();
        // Copying through toString leaves the server's members row untouched when vehicles is
        // added. Row 1 is member id 2, and vehicles row 2 becomes his only vehicle.
        JSONObject member = new JSONObject(server.table("members").getJSONObject(1).toString());
        return new a.a.a.a.c_2(member.put("vehicles", new JSONArray().put(server.table("vehicles").getJSONObject(2))).toString());
    }
}
