package za.co.pelvarix.roadtrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void seededMemberLogsInAndReachesHome() {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        app.stop();
    }
}
