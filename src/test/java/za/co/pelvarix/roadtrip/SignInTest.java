/*
 * Walks through the login form's flows under Robolectric against StandInServer. These cover
 * refused and locked logins, an unreachable server, the show-password box, stored credentials
 * reused on restart, log out, exit, the forgotten password and the assistance mail. Outcomes are
 * read from toasts, form names, field contents and the values q.b returns for the
 * roadtrip.username and roadtrip.passwordSHA1 keys.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.codename1.e.q;
import com.codename1.o.ae;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void wrongPasswordOrLockedAccountShowsWhyAndStays() {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Wrong1");
        app.waitForToast("The password is incorrect");
        app.logIn("nomsa@example.com", "Locked123");
        app.waitForToast("Your account is locked");
        assertEquals("AuthenticationForm", app.formName());
        // After both refusals q.b gives null for roadtrip.passwordSHA1, so a failed login leaves
        // no password value behind.
        assertNull(q.b("roadtrip.passwordSHA1", null));
        app.stop();
    }

    @Test
    public void unreachableServerOffersRetryOrLogOut() {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        // The test takes a current form titled Connection Error as the sign that the dialog is up.
        BooleanSupplier asked = () -> "Connection Error".equals(app.form().getTitle());
        StandInServer.get().setDown(true);
        app.logIn("pieter@example.com", "Welcome1");
        app.waitFor("Connection Error", asked);
        // Answering Log out returns the dialog's text, and the app then toasts and stays on the
        // login form.
        assertTrue(app.answer("Log out").contains("Unable to connect to the server."));
        app.waitForToast("Could not log in. Please try again.");
        assertEquals("AuthenticationForm", app.formName());
        app.press("LoginButton");
        app.waitFor("Connection Error", asked);
        // The server comes back before Retry is answered, so this retry is the one that reaches
        // Home. Answering first would retry against a server that is still down.
        StandInServer.get().setDown(false);
        app.answer("Retry");
        app.waitForForm("HomeForm");
        app.stop();
    }

    @Test
    public void showPasswordSwitchesThePasswordFieldToPlainAndBack() {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        ae password = (ae) app.find("PasswordTextField");
        app.press("CheckBox");
        // The constraint flips between 0 and 65536. waitFor polls until the change lands, rather
        // than checking straight after the press.
        app.waitFor("plain text", () -> password.getConstraint() == 0);
        app.press("CheckBox");
        app.waitFor("password text", () -> password.getConstraint() == 65536);
        app.stop();
    }

    @Test
    public void storedCredentialsLogInOnTheNextStartUntilTheServerRefusesThem() throws Exception {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        assertEquals("pieter@example.com", q.b("roadtrip.username", null));
        // The stored value is the exact string the login test also looks for, and must not find,
        // in the server's access log.
        assertEquals("D3AE40AEA4E15A0326E0981E2114425BD5A9BD9D", q.b("roadtrip.passwordSHA1", null));
        app.stop();

        // restart reaches Home through LoadingForm without calling logIn, relying on the values
        // stored above.
        app = AppDriver.restart();
        app.waitForForm("LoadingForm");
        app.waitForForm("HomeForm");
        app.stop();

        // Changing the member's password on the server makes the stored value stale. The next
        // restart is refused and lands on the login form with the user name still filled in.
        AccountTest.member("pieter@example.com").getJSONObject("rtpUser").put("password", "Changed1");
        app = AppDriver.restart();
        app.waitForToast("The password is incorrect");
        app.waitForForm("AuthenticationForm");
        assertEquals("pieter@example.com", ((ae) app.find("UserNameTextField")).y());
        app.stop();
    }

    @Test
    public void logOutForgetsThePasswordAndShowsTheLoginForm() {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        // Log out removes the password value but leaves the user name in its field.
        app.command("Log out");
        app.waitForToast("Logged out");
        app.waitForForm("AuthenticationForm");
        assertNull(q.b("roadtrip.passwordSHA1", null));
        assertEquals("pieter@example.com", ((ae) app.find("UserNameTextField")).y());
        app.stop();
    }

    @Test
    public void exitFinishesTheActivity() {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        app.command("Exit");
        app.waitFor("the activity to finish", () -> app.controller.get().isFinishing());
        app.stop();
    }

    @Test
    public void forgotPasswordNeedsAKnownAddressAndSendsTheReset() throws Exception {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        app.press("ForgotButton");
        app.waitForForm("ForgotPasswordForm");
        // Button1 leaves the reset form without sending, and the form is then opened again.
        app.press("Button1");
        app.waitForForm("AuthenticationForm");
        app.press("ForgotButton");
        app.waitForForm("ForgotPasswordForm");
        // An empty address brings a dialog, dismissed with OK. An unknown address is refused with
        // a toast and the form stays. A known address returns to login and leaves a
        // resetRequestKey on that member's record.
        app.press("PasswordResetRequestButton");
        assertTrue(app.answer("OK").contains("Email address is required"));
        app.type("EmailAddressTextField", "nobody@example.com");
        app.press("PasswordResetRequestButton");
        app.waitForToast("The email address was not found");
        assertEquals("ForgotPasswordForm", app.formName());
        app.type("EmailAddressTextField", "thandi@example.com");
        app.press("PasswordResetRequestButton");
        app.waitForToast("A password reset email has been sent");
        app.waitForForm("AuthenticationForm");
        assertTrue(AccountTest.member("thandi@example.com").getJSONObject("rtpUser").has("resetRequestKey"));
        app.stop();
    }

    @Test
    public void assistanceOpensAnEmailToSupport() {
        AppDriver app = AppDriver.start();
        app.waitForForm("AuthenticationForm");
        app.press("AssistanceButton");
        Intent[] mail = new Intent[1];
        // The one-element array carries the intent out of the lambda, which cannot assign a local
        // variable. getNextStartedActivity returns null until an activity has been started.
        app.waitFor("the e-mail app", () -> (mail[0] = shadowOf(app.controller.get()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, mail[0].getAction());
        assertEquals("mailto", mail[0].getData().getScheme());
        // The data is decoded before matching, so the subject's spaces and the body's newline
        // compare as plain text.
        String text = URLDecoder.decode(mail[0].getDataString(), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("mailto:info@support.example?subject=Assistance with app&body="));
        assertTrue(text, text.contains("Platform: and\n"));
        app.stop();
    }
}
