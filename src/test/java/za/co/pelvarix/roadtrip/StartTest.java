/*
 * Checks that a fresh start with nothing stored lands on AuthenticationForm, and that the user
 * name field, password field and login button are all present on it.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithoutStoredCredentialsShowsTheLoginForm() {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        assertNotNull(app.find("UserNameTextField"));
        assertNotNull(app.find("PasswordTextField"));
        assertNotNull(app.find("LoginButton"));
        app.stop();
    }
}
