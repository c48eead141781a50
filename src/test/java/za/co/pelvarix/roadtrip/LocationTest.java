/*
 * Drives the app under Robolectric with the GPS provider set up differently in each test. It then
 * checks what LocationTracker holds and which toast or dialog appears. fix is the shared setup: it
 * turns the GPS provider on in the shadow LocationManager and pushes one fix with the asked
 * accuracy. The lambdas given to AppDriver.start receive that LocationManager.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import za.co.pelvarix.roadtrip.state.LocationTracker;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** GPS on with a fix of that accuracy (metres) in Rosebank. */
    private static void fix(LocationManager gps, float accuracy) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-26.1456);
        fix.setLongitude(28.0436);
        fix.setAccuracy(accuracy);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).simulateLocation(fix);
    }

    @Test
    public void fixWithinAccuracyIsKeptAtLogin() {
        // Accuracy 200 is kept here, while the next test's 201 is refused. Together the two tests
        // pin the accepted limit between 200 and 201 metres.
        AppDriver app = AppDriver.start(gps -> fix(gps, 200));
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        com.codename1.location.b_2 location = LocationTracker.getInstance().getLocation();
        // b() and c() give back the fix's latitude and longitude to within 1e-9.
        assertEquals(-26.1456, location.b(), 1e-9);
        assertEquals(28.0436, location.c(), 1e-9);
        app.stop();
    }

    /** 21 tries of a second each: a slow test. */
    @Test
    public void noAccurateFixGivesErrorToastAndNoLocation() {
        AppDriver app = AppDriver.start(gps -> fix(gps, 201));
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        app.waitForToast(RoadTripApp.strings.get("gps.error"));
        assertNull(LocationTracker.getInstance().getLocation());
        app.stop();
    }

    /** 21 tries of a second each, as above. */
    @Test
    public void collectWithoutAnAccurateFixLeavesHomeUsable() {
        // Starts with no fix at all. The too-coarse 500-metre fix is pushed only once Home is
        // ready, just before the button is pressed.
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        app.waitFor("collect me now to be offered", () -> app.find("CollectButton").isEnabled());
        app.settle(); // a map draw under way would hide the loading too
        // The LocationManager comes from the running activity, because start was given no setup.
        fix((LocationManager) app.controller.get().getSystemService(Context.LOCATION_SERVICE), 500);
        app.press("CollectButton");
        app.waitForToast(RoadTripApp.strings.get("gps.error"));
        app.waitForForm("HomeForm");
        app.stop();
    }

    @Test
    public void gpsOffAsksToEnableLocationAndOpensSettings() {
        // GPS is off before start. answer presses Enable Location and returns the dialog's text,
        // and that press is expected to start the system location settings screen.
        AppDriver app = AppDriver.start(gps -> shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false));
        app.logIn("pieter@example.com", "Welcome1");
        String dialog = app.answer("Enable Location");
        assertTrue(dialog, dialog.contains(RoadTripApp.strings.get("gps.settings")));
        app.waitForForm("HomeForm");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(app.controller.get()).getNextStartedActivity().getAction());
        assertNull(LocationTracker.getInstance().getLocation());
        app.stop();
    }

    @Test
    public void noLocationServiceGivesSupportToast() {
        AppDriver app = AppDriver.start();
        ((ShadowContextImpl) Shadow.extract(app.controller.get().getBaseContext())).removeSystemService(Context.LOCATION_SERVICE);
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        app.waitForToast(RoadTripApp.strings.get("gps.support"));
        assertNull(LocationTracker.getInstance().getLocation());
        app.stop();
    }
}
