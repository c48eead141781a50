package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void seededMemberLogsInAndReachesHome() {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        // the password's digest goes in the POST body, never in a URL the server logs
        for (String request : StandInServer.get().accessLog()) {
            assertFalse(request, request.toUpperCase().contains("D318F44739DCED66793B1A603028133A76AE680E"));
        }
        app.stop();
    }
}
