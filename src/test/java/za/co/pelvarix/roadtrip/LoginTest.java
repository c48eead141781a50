package za.co.pelvarix.roadtrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void seededMemberLogsInAndReachesHome() {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        app.type("UserNameTextField", "pieter@example.com");
        app.type("PasswordTextField", "Welcome1");
        app.press("LoginButton");
        app.waitForForm("HomeForm");
        app.stop();
    }
}
