/*
 * Tests the home screen and what lies behind it: the loading statuses, the booking and favourite
 * lists, the map's markers and route, the chauffeur switch, the allocated-driver panel with its
 * polling, and the static session helpers for hours and parameters. logIn and hours are also
 * called from BookingTest. The map is inspected by copying its private markers and paths fields on
 * the event thread through ReflectionHelpers, and marker icons are named by comparing their a()
 * arrays with the theme's images. Server tables are changed while holding the server's lock, and
 * poll threads are interrupted to end their waits early.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.codename1.h.c_2;
import com.codename1.o.b_2;
import com.codename1.o.g_2;
import com.codename1.o.j_2;
import com.codename1.o.p;
import com.codename1.o.t;
import com.codename1.o.u;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import forms.BookingStateMachine;
import stubs.server.StandInServer;
import za.co.pelvarix.roadtrip.state.AppSettings;
import za.co.pelvarix.roadtrip.state.LocationTracker;
import za.co.pelvarix.roadtrip.state.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static String text(String key) {
        // Reads the app's own strings, so the assertions follow its wording.
        return RoadTripApp.strings.get(key);
    }

    static String minutes(int n) {
        // For example, minutes(20) gives the nearest-driver text followed by " 20 minutes".
        return text("nearest.available.driver") + " " + n + " minutes";
    }

    // HomeForm after logging in: its parts are found in it, as dialogs may come over it
    static p logIn(AppDriver app, String user, String password) {
        app.logIn(user, password);
        return app.waitForForm("HomeForm");
    }

    static void hours(String opening, String closing) throws Exception {
        JSONArray days = StandInServer.get().table("operatingHours");
        for (int i = 0; i < days.length(); i++) {
            // Every day gets the same hours; "00:00:00.000" to "23:59:59.999" is used for open all
            // day.
            days.getJSONObject(i).put("opening", opening).put("closing", closing);
        }
    }

    static j_2 in(p home, String name) {
        return (j_2) AppDriver.find(home, name);
    }

    static MapLocationView map(p home) {
        // The map view is HomeContainer's first child.
        return (MapLocationView) in(home, "HomeContainer").getComponentAt(0);
    }

    static <T> T get(Object o, String field) {
        return ReflectionHelpers.getField(o, field);
    }

    static List<?> view(MapLocationView map) { // its markers, then its paths, copied on the EDT
        List<Object> view = new ArrayList<>();
        // Copied inside one EDT task, so the lists are not read while the EDT changes them.
        com.codename1.o.m.c().callSeriallyAndWait(() -> {
            view.addAll(get(map, "markers"));
            view.addAll(get(map, "paths"));
        });
        return view;
    }

    static String pin(List<?> view, String field) { // the first marker's "text" or "longText"
        // An empty view gives "", so startsWith checks fail quietly while the map is still
        // loading.
        return view.isEmpty() ? "" : String.valueOf((Object) get(view.get(0), field));
    }

    static List<String> icons(List<?> view) {
        List<String> names = new ArrayList<>();
        for (Object mark : view) {
            for (String name : List.of("maps_pin.png", "chauffeur.png", "driver.png")) {
                com.codename1.o.n icon = get(mark, "icon");
                // Marks without an icon are skipped; a mark is named each time its icon's bytes
                // equal one of the three theme images.
                if (icon != null && Arrays.equals(icon.a(), ((com.codename1.o.n) RoadTripApp.theme.e(name)).a())) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    static void assertAt(double latitude, double longitude, c_2 point) {
        // b() is checked against the latitude and a() against the longitude, each within 1e-6.
        assertEquals(latitude, point.b(), 1e-6);
        assertEquals(longitude, point.a(), 1e-6);
    }

    static Hashtable<?, ?> onlyRow(p home, String container) {
        // Takes the container's last child and requires exactly one row; pressing its ActionButton
        // opens a confirm dialog, which the caller answers.
        u<?> list = (u<?>) in(home, container).getComponentAt(in(home, container).bx() - 1);
        assertEquals(1, list.K().getSize());
        list.pressRowChild(0, "ActionButton");
        return (Hashtable<?, ?>) list.K().a(0);
    }

    @Test
    public void loadingShowsEachStatusThenHome() throws Exception {
        AppDriver app = AppDriver.start();
        app.fill("pieter@example.com", "Welcome1");
        List<String> shown = new ArrayList<>();
        StandInServer server = StandInServer.get();
        // While the test holds the lock, the app's requests block. Each round records the status
        // on the EDT, holds the EDT, lets server.wait(50) release the lock for up to 50 ms, then
        // frees the EDT.
        synchronized (server) { // the app's requests wait while the EDT reads the status, one request a round
            app.press("LoginButton");
            while (!"HomeForm".equals(app.formName())) {
                Semaphore read = new Semaphore(0);
                Semaphore go = new Semaphore(0);
                app.onEdt(() -> {
                    t label = (t) app.find("LoadingStatusLabel");
                    // Only a change from the last recorded text is added, so repeats of the same
                    // status count once.
                    if (label != null && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(label.getText()))) {
                        shown.add(label.getText());
                    }
                    read.release();
                    go.acquireUninterruptibly();
                });
                // Fails if the EDT does not run the task within the driver's timeout.
                assertTrue(read.tryAcquire(AppDriver.TIMEOUT_MS, TimeUnit.MILLISECONDS));
                server.wait(50);
                go.release();
            }
        }
        List<String> expected = List.of(text("loading.member"), text("loading.vehicles"), text("loading.bookings"),
                text("loading.favourites"), text("loading.systemdata"), text("finding.location"));
        // Statuses before the first loading step are ignored; from there the sequence must match
        // exactly.
        assertEquals(expected, shown.subList(shown.indexOf(expected.get(0)), shown.size()));
        assertAt(-26.1076, 28.0567, LocationTracker.getInstance().getCoordinates());
        app.stop();
    }

    @Test
    public void homeListsBookingsAndFavouritesWithDeleteAndItsMenuHoldsLogoutAndExit() throws Exception {
        AppDriver app = AppDriver.start();
        p home = logIn(app, "pieter@example.com", "Welcome1");
        Hashtable<?, ?> booking = onlyRow(home, "BookingsContainer");
        // Dismissing the cancel question changes nothing; only its text is checked.
        assertTrue(app.answer(text("dismiss")).contains(text("confirm.cancel.booking.1")));
        assertEquals("50 Bath Avenue, Rosebank, Johannesburg", booking.get("line1"));
        assertEquals("Mar 02, 2024 07:15:00 PM", booking.get("line2"));
        Hashtable<?, ?> favourite = onlyRow(home, "FavouritesListContainer");
        assertTrue(app.answer(text("dismiss")).contains(text("confirm.delete") + " " + text("favourite") + "?"));
        assertEquals("Gym", favourite.get("line1"));
        assertEquals("Montecasino Boulevard, Fourways, Johannesburg, 2055", favourite.get("line2"));

        g_2 logout = home.getCommand(0);
        g_2 exit = home.getCommand(1);
        assertEquals(List.of(text("logout"), text("exit")), List.of(logout.getCommandName(), exit.getCommandName()));
        // Runs the logout command directly on the EDT.
        app.onEdt(() -> logout.a(new com.codename1.o.b.a_2(logout)));
        app.waitForForm("AuthenticationForm");
        app.waitForToast("Logged out");
        app.stop();
    }

    @Test
    public void mapShowsTheCentreItsAddressNearbyVehiclesAndDriverTimeAndFollowsAMove() throws Exception {
        AppDriver app = AppDriver.start();
        // Hours open all day, so drivers count as available.
        hours("00:00:00.000", "23:59:59.999");
        MapLocationView map = map(logIn(app, "pieter@example.com", "Welcome1"));
        // Waits until the driver time has been filled in, which ends the loading of the map.
        app.waitFor("the map", () -> pin(view(map), "longText").startsWith(text("nearest.available.driver")));
        List<?> shown = view(map);
        assertAt(-26.1076, 28.0567, map.h_());
        assertTrue(pin(shown, "text").startsWith("5th Street, Sandown, Sandton, Johannesburg, 2196 83 Rivonia Road"));
        assertEquals(minutes(1), pin(shown, "longText"));
        // One pin at the centre plus three nearby chauffeurs.
        assertEquals(List.of("maps_pin.png", "chauffeur.png", "chauffeur.png", "chauffeur.png"), icons(shown));
        app.waitFor("the nearest saved", () -> "C101".equals(SettingsStore.getInstance().getObjectNo()));

        app.onEdt(() -> map.a(new c_2(-33.9036, 18.4207)));
        app.waitFor("the map in Cape Town", () -> pin(view(map), "text").startsWith("19 Dock Road, V&A Waterfront"));
        // Far from any vehicle the time shown is 20 minutes, and only the centre pin remains.
        assertEquals(minutes(20), pin(view(map), "longText"));
        assertEquals(List.of("maps_pin.png"), icons(view(map)));
        app.stop();
    }

    @Test
    public void chauffeurSwitchReloadsVehiclesOfTheTypeAndCollectNeedsADriverTime() throws Exception {
        AppDriver app = AppDriver.start();
        hours("23:59:59.999", "00:00:00.000");
        for (int i = 3; i < 6; i++) {
            // Entries 3 to 5 of the fleet are the road cabs.
            StandInServer.get().table("fleet").getJSONObject(i).put("objectstate", 0); // road cabs: all busy
        }
        p home = logIn(app, "pieter@example.com", "Welcome1");
        MapLocationView map = map(home);
        com.codename1.c.e chauffeur = (com.codename1.c.e) AppDriver.find(home, "ChauffeurSwitch");
        app.waitFor("chauffeurs", () -> pin(view(map), "longText").equals(minutes(1)));
        assertTrue(AppDriver.find(home, "CollectButton").isEnabled());

        // Switching to road cabs with all of them busy shows no available drivers and disables
        // collection.
        chauffeur.released();
        app.waitFor("road cabs", () -> pin(view(map), "longText").equals(text("no.available.drivers")));
        assertEquals("RoadCab", BookingStateMachine.getServiceType());
        assertEquals(List.of("maps_pin.png", "driver.png", "driver.png", "driver.png"), icons(view(map)));
        assertFalse(AppDriver.find(home, "CollectButton").isEnabled());

        chauffeur.released();
        app.waitFor("chauffeurs again", () -> pin(view(map), "longText").equals(minutes(1)));
        assertEquals("Chauffeur", BookingStateMachine.getServiceType());
        assertTrue(AppDriver.find(home, "CollectButton").isEnabled());
        app.stop();
    }

    @Test
    public void allocatedDriverShowsPanelNoticeAndRouteAndThePanelGoesWithTheAllocation() throws Exception {
        AppDriver app = AppDriver.start();
        // The log's length before login, so only lines written afterwards are searched.
        int logFrom = com.codename1.e.l.a().length();
        p home = logIn(app, "thandi@example.com", "Secret123");
        String notice = text("driver.assigned") + " - Your driver is Sipho"; // the panel's last step
        app.waitFor("the notice", () -> com.codename1.e.l.a().substring(logFrom).contains(notice));
        b_2 photo = (b_2) in(home, "DriverPhotoContainer").getComponentAt(0);
        assertEquals("Your driver is Sipho", ((t) in(home, "DriverDetailsContainer").getComponentAt(0)).getText());
        assertEquals("Call +27 831112222", ((t) in(home, "DriverDetailsContainer").getComponentAt(1)).getText());
        assertEquals(72, photo.getIcon().k());
        // The switch panel is emptied while a driver is allocated.
        assertEquals(0, in(home, "ToggleContainer").bx());
        assertFalse(AppDriver.find(home, "CollectButton").isEnabled());
        // Pressing the photo starts a dial intent for the driver's number.
        app.onEdt(photo::released);
        app.waitFor("the dialler", () -> shadowOf(app.controller.get()).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:+27 831112222", dial.getAction() + " " + dial.getDataString());

        MapLocationView map = map(home);
        List<?>[] seen = new List<?>[1]; // drawn off the EDT: a whole view has its route last
        // Three markers plus the route, which is drawn last and whose path may still be missing.
        app.waitFor("the route", () -> (seen[0] = view(map)).size() == 4 && get(seen[0].get(3), "path") != null);
        List<?> shown = seen[0];
        assertEquals(List.of("maps_pin.png", "chauffeur.png", "maps_pin.png"), icons(shown));
        // The second marker is the driver's vehicle.
        assertAt(-26.112, 28.05, get(shown.get(1), "location"));
        assertEquals("Melrose Arch, Melrose, Johannesburg", get(shown.get(2), "text"));
        c_2[] route = get(shown.get(3), "path");
        // The route runs from its first point to its last, checked at both ends.
        assertAt(-26.1046, 28.0541, route[0]);
        assertAt(-26.1325, 28.068, route[route.length - 1]);

        // back to awaiting a driver, the driver still on the booking: no driver is shown
        synchronized (StandInServer.get()) {
            StandInServer.get().table("bookings").getJSONObject(0).getJSONObject("rtpBookingStatus")
                    .put("bookingStatusDescription", "AWAITING DRIVER");
        }
        AppDriver.pollThreads().forEach(Thread::interrupt); // the poll's 15-second wait ends now
        // The switch panel's single child comes back.
        app.waitFor("the switch panel back", () -> in(home, "ToggleContainer").bx() == 1);
        assertNull(AppSettings.getInstance().getDriverInfo());
        // Only the two pins remain, with no chauffeur marker.
        app.waitFor("the route without the driver", () -> icons(view(map)).equals(List.of("maps_pin.png", "maps_pin.png")));

        synchronized (StandInServer.get()) {
            StandInServer.get().table("bookings").getJSONObject(0).getJSONObject("rtpBookingStatus")
                    .put("bookingStatusDescription", "COMPLETED");
        }
        AppDriver.pollThreads().forEach(Thread::interrupt);
        // Once the booking is completed, the driver panel is emptied and the switch stays.
        app.waitFor("the driver panel gone", () -> in(home, "DriverPhotoContainer").bx() + in(home, "DriverDetailsContainer").bx() == 0);
        assertEquals(1, in(home, "ToggleContainer").bx());
        app.stop();
    }

    @Test
    public void homeShownAgainWithinAPollKeepsOnePollAndAFailedAddressLookupLeavesHomeUsable() throws Exception {
        AppDriver app = AppDriver.start();
        logIn(app, "pieter@example.com", "Welcome1");
        app.press("BookingButton");
        app.waitForForm("BookingForm");
        app.press("Button3");
        app.waitForForm("HomeForm");
        AppDriver.pollThreads().forEach(Thread::interrupt); // the 15-second waits end now
        // After the waits are interrupted, a single poll thread remains, so showing home again did
        // not start a second one.
        app.waitFor("one poll", () -> AppDriver.pollThreads().size() == 1);

        failedLookupLeavesHome(app, () -> app.press("BookingButton"));
        app.stop();
    }

    /** A density past the listed ones (xxxhdpi) takes the largest photo. */
    @Test
    @Config(qualifiers = "xxxhdpi")
    public void theDriversPhotoOnADenserScreen() {
        AppDriver app = AppDriver.start();
        p home = logIn(app, "thandi@example.com", "Secret123");
        app.waitFor("the driver's photo", () -> in(home, "DriverPhotoContainer").bx() > 0);
        // The density's photo is 179, against 72 on the default screen.
        assertEquals(179, ((b_2) in(home, "DriverPhotoContainer").getComponentAt(0)).getIcon().k());
        app.stop();
    }

    @Test
    public void anAddressFromFewerThanFourPlacesAndAFailedLookupLeaveTheMapUsable() throws Exception {
        AppDriver app = AppDriver.start();
        JSONArray places = StandInServer.get().table("places");
        // Keeps only the first two places.
        while (places.length() > 2) {
            places.remove(2);
        }
        p home = logIn(app, "pieter@example.com", "Welcome1");
        app.waitFor("the two places' address", () -> pin(view(map(home)), "text").startsWith("5th Street, Sandown"));
        assertTrue(pin(view(map(home)), "text").contains("83 Rivonia Road"));
        app.press("BookingButton");
        app.waitForForm("BookingForm");
        // BookingForm takes the same address as the map.
        assertTrue(app.text("CollectionAddressLabel").startsWith("5th Street, Sandown"));
        app.press("Button3");
        p again = app.waitForForm("HomeForm");

        failedLookupLeavesHome(app, ((com.codename1.c.e) AppDriver.find(again, "ChauffeurSwitch"))::released);
        app.stop();
    }

    /** With the server down the press's address lookup fails (the one failure: the app settled first); HomeForm is back. */
    static void failedLookupLeavesHome(AppDriver app, Runnable press) {
        // Settles first, so any lookup already under way finishes before the server goes down.
        app.settle();
        StandInServer.get().setDown(true);
        int logFrom = com.codename1.e.l.a().length();
        app.onEdt(press);
        // Waits for the geo log line that carries the failure's class name, written after logFrom.
        app.waitFor("the failed lookup", () -> com.codename1.e.l.a().substring(logFrom).contains("[geo] DEBUG - java."));
        app.waitForForm("HomeForm");
    }

    static String at(Calendar time) {
        // For example, "Mon 2030-01-14 07:00".
        return new SimpleDateFormat("EEE yyyy-MM-dd HH:mm").format(time.getTime());
    }

    @Test
    public void hoursBeforeSixBelongToThePreviousDayAndParametersComeByTheirType() throws Exception {
        String day = "{day:%s,opening:'%s:00:00.000',closing:'%s:00:00.000'},";
        // The trailing comma becomes "]", which closes a JSON array of Monday to Wednesday.
        Session.openingHours = new a.a.a.a.a_2(("[" + String.format(day + day + day,
                "Monday", "07", "19", "Tuesday", "08", "20", "Wednesday", "09", "21")).replaceAll(",$", "]"));
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A time before 06:00 belongs to the previous day, so Tuesday at 05:59 opens on Monday at
        // 07:00; the closing asserted is that of the day after the opening's day.
        assertEquals("Mon 2030-01-14 07:00", at(Session.getOpeningTime(dateTime.parse("2030-01-15 05:59"))));
        assertEquals("Tue 2030-01-15 20:00", at(Session.getClosingTime(dateTime.parse("2030-01-15 05:59"))));
        assertEquals("Tue 2030-01-15 08:00", at(Session.getOpeningTime(dateTime.parse("2030-01-15 06:00"))));
        assertEquals("Wed 2030-01-16 21:00", at(Session.getClosingTime(dateTime.parse("2030-01-15 06:00"))));
        // Thursday has no entry, so there is no opening time.
        assertNull(Session.getOpeningTime(dateTime.parse("2030-01-17 10:00")));

        String parameter = "{parameterName:%s,parameterValue:'%s',rtpParameterType:{parameterTypeDescription:%s}},";
        // Values are converted by type: NUMERIC "20" becomes 20.0, BOOLEAN "1" true and "yes"
        // false, while a DATE and a missing name give null.
        Session.parameters = new a.a.a.a.a_2(("[" + String.format(parameter + parameter + parameter + parameter + parameter, "MAIL", "info@support.example",
                "TEXT", "WAIT", "20", "NUMERIC", "ON", "1", "BOOLEAN", "OFF", "yes", "BOOLEAN", "DAY", "2030", "DATE"))
                .replaceAll(",$", "]"));
        assertEquals("info@support.example", Session.getParameter("MAIL"));
        assertEquals(20.0, Session.getParameter("WAIT"));
        assertEquals(true, Session.getParameter("ON"));
        assertEquals(false, Session.getParameter("OFF"));
        assertNull(Session.getParameter("DAY"));
        assertNull(Session.getParameter("MISSING"));
    }

    @Test
    public void vehiclePositionsAreMicroDegreesAndOnlyAnActiveBookingLoadsItsDriver() throws Exception {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        // Sets the session's member directly, so the locator can be called without logging in.
        Session.userData = new a.a.a.a.c_2(StandInServer.get().table("members").getJSONObject(0).toString());
        List<c_2> near = VehicleLocator.getNearbyVehicles(new c_2(-26.1076, 28.0567), "Chauffeur");
        assertEquals(3, near.size());
        assertAt(-26.1085, 28.059, near.get(0)); // C101 at -26108500, 28059000

        String booking = StandInServer.get().table("bookings").getJSONObject(0).toString();
        DriverTracker accepted = new DriverTracker();
        DriverTracker completed = new DriverTracker();
        // Set first, so any load it starts queues ahead of the accepted one's.
        completed.setBooking(new a.a.a.a.c_2(booking.replace("DRIVER HAS ACCEPTED", "COMPLETED")));
        accepted.setBooking(new a.a.a.a.c_2(booking));
        // Only the accepted booking loads a driver.
        app.waitFor("the driver", () -> accepted.getDriverInfo() != null);
        assertNull(completed.getDriverInfo()); // its load, had it started, came first on the one network thread
        app.stop();
    }

    @Test
    public void driverMinutesAreTheWholeMinutesOfTheRouteTimePlusOne() throws Exception {
        AppDriver app = AppDriver.start();
        hours("00:00:00.000", "23:59:59.999");
        JSONObject nearest = StandInServer.get().table("fleet").getJSONObject(0);
        nearest.put("latitude", -26104443).put("longitude", 28056700); // 351 m north of the fix: 59 s by road
        MapLocationView map = map(logIn(app, "pieter@example.com", "Welcome1"));
        // 59 s is 0 whole minutes, plus one gives 1.
        app.waitFor("59 s", () -> pin(view(map), "longText").equals(minutes(1)));
        synchronized (StandInServer.get()) {
            nearest.put("latitude", -26104389); // 357 m: 60 s
        }
        // Recentres the map on its own centre to make it ask for the driver time again.
        app.onEdt(() -> map.a(map.h_()));
        // 60 s is 1 whole minute, plus one gives 2.
        app.waitFor("60 s", () -> pin(view(map), "longText").equals(minutes(2)));
        app.stop();
    }
}
