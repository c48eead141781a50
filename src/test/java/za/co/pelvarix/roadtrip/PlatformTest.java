/*
 * Checks app-wide behaviour under Robolectric: error toasts from a refused login and from network
 * failures, the log written when code on the EDT throws, and the form kept across pause and
 * resume. Each test starts through AppDriver and ends with stop.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.codename1.o.af;
import com.codename1.o.m;
import com.codename1.o.p;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void toastShowsOnTheActivity() {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Wrong1");
        app.waitForToast(RoadTripApp.strings.get("error.passwordincorrect"));
        app.stop();
    }

    @Test
    public void exceptionOnEdtIsLoggedByAppHandler() {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        // Records the log's length before the throw. Reading from this mark keeps startup entries
        // out of the checks below.
        int mark = com.codename1.e.l.a().length();
        app.onEdt(() -> {
            throw new IllegalStateException("fault on the EDT");
        });
        app.waitFor("the error log", () -> com.codename1.e.l.a().substring(mark).contains("EXCEPTION - java.lang.IllegalStateException"));
        String log = com.codename1.e.l.a().substring(mark);
        // The expected block is the report for this one exception. It ends with the form that was
        // current when the exception was thrown.
        assertTrue(log, log.contains("[EDT] DEBUG - Exception in AppName version Unknown\n[EDT] DEBUG - OS and\n"
                + "[EDT] DEBUG - Error java.lang.IllegalStateException: fault on the EDT\n[EDT] DEBUG - Current Form AuthenticationForm\n"));
        app.stop();
    }

    @Test
    public void networkErrorsShowToasts() throws Exception {
        m.c().b("device.registrationUrl", "http://127.0.0.1:1/registerDeviceServlet"); // unreachable
        AppDriver app = AppDriver.start();
        // The connection toast is awaited right after start, before any login, because the
        // unreachable address was set before start.
        app.waitForToast(RoadTripApp.strings.get("error.connection"));
        m.c().b("device.registrationUrl", null);
        StandInServer.get().table("vehicles").put(new JSONObject()); // a row the server fails on
        app.logIn("pieter@example.com", "Welcome1");
        app.waitFor("the error code toast", () -> ShadowToast.showedToast("400: Bad Request"));
        app.waitForForm("HomeForm");
        app.stop();
    }

    @Test
    public void resumeShowsTheFormLeftAtPause() {
        AppDriver app = AppDriver.start();
        p form = app.waitForForm("AuthenticationForm");
        app.type("UserNameTextField", "pieter@example.com");
        // A plain pause and resume must leave the same form object current. The second cycle adds
        // stop and restart, and must also keep the typed user name.
        app.controller.pause().resume();
        m.c().callSeriallyAndWait(() -> { });
        assertSame(form, app.form());
        app.controller.pause().stop().restart().resume();
        m.c().callSeriallyAndWait(() -> { });
        assertSame(form, app.form());
        assertEquals("pieter@example.com", ((af) app.find("UserNameTextField")).y());
        app.stop();
    }
}
