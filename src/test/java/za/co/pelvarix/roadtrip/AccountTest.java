/*
 * Drives the app end to end through AppDriver against the server StandInServer.get() returns,
 * covering registration with card capture, the credit-card list, the profile and subscription.
 * Each test starts the app afresh and walks its forms by component name. It reads each dialog
 * through ok(), then checks both the screens and the member record the server ended up holding,
 * read through member(). Some tests edit that record before the app reads it, so the order of
 * setup, login and presses matters.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.codename1.c.f;
import com.codename1.o.af;
import com.codename1.o.l;
import com.codename1.o.u;

import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** Account: register with card capture, credit cards, profile, subscribe. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Returns the same driver so a test can chain it onto AppDriver.start().
     */
    private static AppDriver logInAsPieter(AppDriver app) {
        HomeTest.logIn(app, "pieter@example.com", "Welcome1");
        return app;
    }

    /** Fills RegistrationContactForm (reached by the RegisterButton the form holds hidden) and presses Register. */
    private static void register(AppDriver app, String first, String surname, String cell, String email, String password) {
        app.waitForForm("AuthenticationForm");
        app.press("RegisterButton");
        app.waitForForm("RegistrationContactForm");
        app.type("FirstNameTextField", first);
        app.type("SurnameTextField", surname);
        app.type("ContactCellularTextField", cell);
        app.type("EmailAddressTextField", email);
        app.type("PasswordTextField", password);
        app.press("Button");
    }

    /** Answers OK to the next dialog; returns its title and text. */
    private static String ok(AppDriver app) {
        app.waitFor("a dialog", () -> app.form() instanceof l && AppDriver.find(app.form(), "OK") != null);
        // The result is the form title, then ": ", then the component dump answer() returns.
        // Callers therefore match the title with startsWith, e.g. "Registration error: ", and the
        // message with contains.
        return app.form().getTitle() + ": " + app.answer("OK");
    }

    /** The member the server holds under that e-mail address. */
    static JSONObject member(String email) throws Exception {
        // The returned object is the server's live record: tests below put a card and an id into
        // it, and the app then sees those changes.
        return StandInServer.get().find("members", "emailAddress", email);
    }

    private static String text(AppDriver app, String field) {
        // Casts the named component to af and returns its y() value, which the tests compare with
        // the text expected in that field.
        return ((af) app.find(field)).y();
    }

    @Test
    public void newMemberRegistersAddsACardAndLogsIn() throws Exception {
        AppDriver app = AppDriver.start();
        register(app, "Lindiwe", "Nkosi", "821112233", "lindiwe@example.com", "Pass1234");
        // The status is set between pressing Register and answering the dialog. Status 1 leads to
        // the card toast and RegistrationSuccessForm, while the next test shows 2 and 3 ending on
        // the failure form.
        StandInServer.get().setNextPaymentStatus(1);
        assertTrue(ok(app).contains("PayGate"));
        app.waitForToast("Your credit card was added");
        app.waitForForm("RegistrationSuccessForm");
        JSONObject m = member("lindiwe@example.com");
        // Typed as 821112233, the number is held as +027821112233, while ProfileForm below shows
        // the nine digits as typed.
        assertEquals("+027821112233", m.getString("contactCellular"));
        assertEquals(1, m.getJSONArray("creditcards").length());
        // RegistrationSuccessForm leads straight to HomeForm, so the new member is in without
        // typing credentials again.
        app.press("Button");
        app.waitForForm("HomeForm");
        app.press("ProfileButton");
        app.waitForForm("ProfileForm");
        assertEquals("821112233", text(app, "ContactCellularTextField"));
        app.stop();
    }

    @Test
    public void registrationWithoutAnApprovedPaymentEndsOnTheFailureFormAndTheMemberStaysDisabled() throws Exception {
        AppDriver app = AppDriver.start();
        String[][] cases = {{"unpaid", "Not Done"}, {"2", "Declined"}, {"3", "Cancelled"}};
        for (String[] c : cases) {
            String email = "sam" + c[0] + "@example.com";
            register(app, "Sam", "Ndlovu", "821112233", email, "Pass1234");
            if (!c[0].equals("unpaid")) {
                StandInServer.get().setNextPaymentStatus(Integer.parseInt(c[0]));
            }
            ok(app);
            app.waitForForm("RegistrationFailureForm");
            assertEquals(c[1], ((f) app.find("SpanLabel1")).getText());
            JSONObject m = member(email);
            // The member is stored even when payment fails, but disabled, with no cards, and with
            // an rtpUser holding the e-mail as user name.
            assertEquals("1", m.getString("disabled"));
            assertEquals(0, m.getJSONArray("creditcards").length());
            JSONObject user = m.getJSONObject("rtpUser");
            assertEquals(email, user.getString("userName"));
            assertEquals("Ndlovu", user.getString("lastName"));
            assertEquals("Pass1234", user.getString("password"));
            // This must land on AuthenticationForm, since the next pass of the loop starts with
            // register(), which waits for it.
            app.press("Button");
        }
        app.stop();
    }

    @Test
    public void registrationErrorsAreShownInADialog() throws Exception {
        AppDriver app = AppDriver.start();
        // With all five fields empty, one dialog names every missing field.
        register(app, "", "", "", "", "");
        String missing = ok(app);
        assertTrue(missing, missing.startsWith("Registration error: "));
        for (String field : new String[] {"First name", "Surname", "Cellphone number", "Email address", "Password"}) {
            assertTrue(missing, missing.contains(field));
        }
        app.type("FirstNameTextField", "Pieter");
        app.type("SurnameTextField", "Other");
        app.type("ContactCellularTextField", "821112233");
        // A single space passes the missing-field check but meets the separate blank-address
        // message.
        app.type("EmailAddressTextField", " ");
        app.type("PasswordTextField", "Pass1234");
        app.press("Button");
        String blank = ok(app);
        assertTrue(blank, blank.startsWith("Registration error: ") && blank.contains("An e-mail address and a password are required"));
        app.type("EmailAddressTextField", "pieter@example.com");
        app.press("Button");
        String refused = ok(app);
        assertTrue(refused, refused.contains("Registration error: ") && refused.contains("pieter@example.com is already registered"));
        // A refused registration keeps the form and its typed values, so the next attempt only
        // retypes the e-mail.
        assertEquals("RegistrationContactForm", app.formName());
        StandInServer.get().setDown(true);
        app.type("EmailAddressTextField", "pieter2@example.com");
        app.press("Button");
        assertTrue(ok(app).startsWith("Registration error: "));
        assertEquals("RegistrationContactForm", app.formName());
        StandInServer.get().setDown(false);
        // Every attempt above was refused, so the members table must still hold three rows.
        assertEquals(3, StandInServer.get().table("members").length());
        app.stop();
    }

    @Test
    public void creditCardsAreListedAndOneIsAdded() throws Exception {
        AppDriver app = AppDriver.start();
        // Card 9 goes into Pieter's server record before login, so it is the single row the list
        // must show.
        member("pieter@example.com").getJSONArray("creditcards")
                .put(new JSONObject().put("id", "9").put("payvaultData1", "xxxxxxxxxxxx4242").put("cardExpiryDate", "06/2029"));
        logInAsPieter(app);
        app.press("CreditCardsButton");
        app.waitForForm("CreditCardsForm");
        // The list is the container's first child. Each row is a Hashtable with the masked number
        // as line1 and the expiry, prefixed "Expires: ", as line2.
        u<?> list = (u<?>) ((com.codename1.o.j_2) app.find("CreditCardsListContainer")).getComponentAt(0);
        assertEquals(1, list.K().getSize());
        Hashtable<?, ?> card = (Hashtable<?, ?>) list.K().a(0);
        assertEquals("xxxxxxxxxxxx4242", card.get("line1"));
        assertEquals("Expires: 06/2029", card.get("line2"));
        app.press("Button1");
        app.waitForForm("HomeForm");
        app.press("CreditCardsButton");
        app.waitForForm("CreditCardsForm");
        app.press("Button");
        // Cancelling the first add attempt keeps CreditCardsForm and stores nothing. The final
        // count of 2 is the seeded card plus the one added next.
        app.answer("Cancel");
        assertEquals("CreditCardsForm", app.formName());
        app.press("Button");
        StandInServer.get().setNextPaymentStatus(1);
        assertTrue(ok(app).contains("PayGate"));
        app.waitForToast("Your credit card was added");
        app.waitForForm("HomeForm");
        assertEquals(2, member("pieter@example.com").getJSONArray("creditcards").length());
        app.stop();
    }

    @Test
    public void profileIsFilledFromTheSessionAndSaved() throws Exception {
        AppDriver app = logInAsPieter(AppDriver.start());
        app.press("ProfileButton");
        app.waitForForm("ProfileForm");
        // Name and e-mail come from the session, but the password field opens empty, which is why
        // it is typed here and reported missing in the error test.
        assertEquals("Pieter", text(app, "FirstNameTextField"));
        assertEquals("van Wyk", text(app, "SurnameTextField"));
        assertEquals("pieter@example.com", text(app, "EmailAddressTextField"));
        app.type("SurnameTextField", "de Wet");
        app.type("PasswordTextField", "Welcome2");
        app.press("Button");
        app.waitForToast("Your profile was updated");
        app.waitForForm("HomeForm");
        JSONObject m = member("pieter@example.com");
        assertEquals("de Wet", m.getString("surname"));
        assertEquals("Welcome2", m.getJSONObject("rtpUser").getString("password"));
        app.stop();
    }

    @Test
    public void profileErrorsAreShownInADialog() throws Exception {
        AppDriver app = logInAsPieter(AppDriver.start());
        app.press("ProfileButton");
        app.waitForForm("ProfileForm");
        app.type("FirstNameTextField", "");
        app.press("Button");
        String missing = ok(app);
        assertTrue(missing, missing.startsWith("Error updating profile: ") && missing.contains("First name") && missing.contains("Password"));
        // Surname and e-mail came prefilled, so only the cleared first name and the unfilled
        // password are reported.
        assertFalse(missing, missing.contains("Surname") || missing.contains("Email address"));
        app.type("FirstNameTextField", "Pieter");
        app.type("EmailAddressTextField", "thandi@example.com");
        app.type("PasswordTextField", "Welcome2");
        app.press("Button");
        assertTrue(ok(app).contains("thandi@example.com is already registered"));
        assertEquals("ProfileForm", app.formName());
        // The refused save changed nothing: the password is still the one used to log in.
        assertEquals("Welcome1", member("pieter@example.com").getJSONObject("rtpUser").getString("password"));
        app.stop();
    }

    @Test
    public void subscribeSendsTheMemberAndStartsAgain() throws Exception {
        AppDriver app = logInAsPieter(AppDriver.start());
        app.press("SubscribeButton");
        app.waitForForm("SubscribeForm");
        app.press("Button1");
        app.waitForForm("HomeForm");
        app.press("SubscribeButton");
        app.waitForForm("SubscribeForm");
        app.press("Button");
        app.waitForToast("You are subscribed");
        app.waitForForm("HomeForm");
        assertEquals("1", member("pieter@example.com").getString("subscribed"));
        // a refusal is shown, not taken for a subscription
        member("pieter@example.com").put("id", "99");
        app.press("SubscribeButton");
        app.waitForForm("SubscribeForm");
        app.press("Button");
        assertTrue(ok(app).contains("Unknown member 2"));
        assertEquals("SubscribeForm", app.formName());
        app.stop();
    }
}
