package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.codename1.o.j_2;
import com.codename1.o.l;
import com.codename1.o.p;
import com.codename1.o.t;
import com.codename1.o.u;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * Each test that drives the app starts its own AppDriver and calls stop() when done.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void addFavourite() throws Exception {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        pickPlace(app, "V&A Water");
        assertEquals("V&A Waterfront, Cape Town", ((t) app.find("AddressLabel")).getText());
        // The city is taken from the place found.
        assertEquals("Cape Town", city(app));
        app.type("DescriptionTextField", "Holiday");
        app.press("Button");
        app.waitForForm("HomeForm");
        // The seeded "Gym" stays first and the new favourite follows it, both in the session and
        // on screen.
        assertEquals("Gym|Holiday", session());
        assertEquals("Gym|Holiday", rows(app));
        app.press("BookingButton");
        app.waitForForm("BookingForm");
        // The collection-address picker reached from BookingForm lists the same favourites.
        app.press("CollectionAddressButton");
        app.waitForForm("AddressForm");
        assertEquals("Gym|Holiday", rows(app));
        // Index 1 is the row added after the seeded "Gym".
        JSONObject saved = StandInServer.get().ofMember("favourites", "2").getJSONObject(1);
        assertEquals("V&A Waterfront, Cape Town|Holiday|Cape Town", saved.getString("address") + "|"
                + saved.getString("favouriteDescription") + "|" + saved.getJSONObject("rtpCity").getString("cityDescription"));
        app.stop();
        // a favourite made without a city is written without one
        assertTrue(new za.co.pelvarix.roadtrip.model.Favourite().toJson().g("rtpCity"));
    }

    @Test
    public void deleteFavourite() throws Exception {
        AppDriver app = AppDriver.start();
        app.logIn("thandi@example.com", "Secret123");
        app.waitForForm("HomeForm");
        // Row 1 of the second member's list; "Work" at row 0 is what remains.
        pressDelete(app, 1);
        app.waitFor("the question", () -> app.form() instanceof l);
        assertEquals("Are you sure?", app.form().getTitle());
        // The dialog text holds the question in quotes.
        assertTrue(app.answer("OK").contains("\"Delete this favourite?\""));
        // The deletion completes in the background, so the session and the list are waited for
        // separately.
        app.waitFor("the favourite to leave the session", () -> "Work".equals(session()));
        app.waitFor("the list to be rebuilt", () -> "Work".equals(rows(app)));
        assertEquals(1, StandInServer.get().ofMember("favourites", "1").length());
        app.stop();
    }

    @Test
    public void addTakesFoundOrMemberCityAndEmptyDescriptionTakesAddressCancelSavesNothing() throws Exception {
        AppDriver app = AppDriver.start();
        StandInServer server = StandInServer.get();
        // The member's city is set so that a place without a city of its own takes it.
        server.table("members").getJSONObject(1).put("rtpCity", server.table("cities").getJSONObject(2)); // Pretoria
        server.table("places").put(new JSONObject().put("placeid", "P9").put("description", "Durban Beachfront")
                .put("address", "Marine Parade, Durban").put("latitude", -29.85).put("longitude", 31.04));
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        app.press("Button1");
        app.waitForForm("AddFavouriteSearchForm");
        app.type("SearchTextField", "Dur");
        app.settle();
        // After settling, "Dur" has produced no results; Button then leaves the search form for
        // HomeForm.
        assertEquals(0, ((j_2) app.find("SearchResultsContainer")).bx());
        app.press("Button");
        app.waitForForm("HomeForm");

        pickPlace(app, "Durban");
        assertEquals("Pretoria", city(app));
        // Button1 on AddFavouriteForm leaves without saving: the session and the server keep the
        // one favourite.
        app.press("Button1");
        app.waitForForm("HomeForm");
        assertEquals("Gym", session());
        assertEquals(1, StandInServer.get().ofMember("favourites", "2").length());

        pickPlace(app, "Beachfront");
        // No description is typed; the saved description comes out as "Durban Beachfront", and the
        // server row carries the member's city.
        app.press("Button");
        app.waitForForm("HomeForm");
        assertEquals("Gym|Durban Beachfront", session());
        assertEquals("Pretoria", StandInServer.get().ofMember("favourites", "2").getJSONObject(1).getJSONObject("rtpCity").getString("cityDescription"));
        app.stop();
    }

    @Test
    public void addRefusedGoesBackUnsavedAndUnreadableReplyStays() throws Exception {
        AppDriver app = AppDriver.start();
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        JSONArray members = StandInServer.get().table("members");
        pickPlace(app, "Rosebank");
        JSONObject pieter;
        // Edits are made while holding the server's lock, on which the app's requests also wait,
        // so no request sees a table changed halfway.
        synchronized (StandInServer.get()) {
            pieter = (JSONObject) members.remove(1); // the server no longer knows the member: result 0
        }
        // The refused save returns to HomeForm and leaves the session as it was.
        app.press("Button");
        app.waitForForm("HomeForm");
        assertEquals("Gym", session());

        pickPlace(app, "Melrose");
        synchronized (StandInServer.get()) {
            // The member is restored, so the next failure comes only from the broken row.
            members.put(pieter);
            brokenRowFirst(members); // the server fails: 400, no reply to read
        }
        app.press("Button");
        app.waitForToast("400: Bad Request");
        app.settle();
        // After a reply that cannot be read, the form stays open with nothing saved.
        assertEquals("AddFavouriteForm", app.formName());
        assertEquals("Gym", session());
        assertEquals(1, StandInServer.get().ofMember("favourites", "2").length());
        app.stop();
    }

    @Test
    public void deleteDismissedUnreadableOrRefusedChangesNothing() throws Exception {
        AppDriver app = AppDriver.start();
        app.logIn("thandi@example.com", "Secret123");
        // Kept so that FavouritesListContainer can later be found in this form rather than in a
        // dialog over it.
        p home = app.waitForForm("HomeForm");
        JSONArray favourites = StandInServer.get().table("favourites");
        pressDelete(app, 0);
        app.answer("Dismiss");
        app.settle();
        // Dismissing the question deletes nothing: all three server rows remain.
        assertEquals(3, favourites.length());

        synchronized (StandInServer.get()) {
            brokenRowFirst(favourites); // the server fails: 400, no reply to read
        }
        pressDelete(app, 0);
        app.answer("OK");
        app.waitForToast("400: Bad Request");
        app.settle();
        assertEquals("HomeForm", app.formName());

        synchronized (StandInServer.get()) {
            // The first removal takes out the "broken" row put in above.
            favourites.remove(0);
            favourites.remove(0); // "Work" deleted elsewhere: the server answers result 0
        }
        pressDelete(app, 0);
        app.answer("OK");
        app.settle();
        assertEquals("HomeForm", app.formName());
        // A result of 0 changes nothing locally: the session and the rows still hold "Work".
        assertEquals("Work|Airport", session());
        assertEquals("Work|Airport", rows((j_2) AppDriver.find(home, "FavouritesListContainer")));
        app.stop();
    }

    @Test
    public void theSearchCounterWakesWaitersOfBothKinds() throws Exception {
        // Constructed with 1.
        za.co.pelvarix.roadtrip.util.BoundedCounter counter = new za.co.pelvarix.roadtrip.util.BoundedCounter(1);
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Four threads increment and four decrement, 2000 times each, so the totals match and
            // all threads can finish only if every blocked call is woken.
            boolean up = i % 2 == 0;
            Thread t = new Thread(() -> {
                try {
                    for (int k = 0; k < 2000; k++) {
                        if (up) {
                            counter.increment();
                        } else {
                            counter.decrement();
                        }
                    }
                } catch (InterruptedException e) {
                }
            });
            // Daemon threads, so a thread left blocked does not keep the JVM alive after the test.
            t.setDaemon(true);
            t.start();
            threads.add(t);
        }
        for (Thread t : threads) {
            // A thread still alive after twenty seconds is taken as a waiter that was never woken.
            t.join(20000);
            assertTrue("a waiter was never woken", !t.isAlive());
        }
    }

    /** Button1 on HomeForm, the search text, then the first place pressed: AddFavouriteForm is up. */
    private static void pickPlace(AppDriver app, String search) {
        app.press("Button1");
        app.waitForForm("AddFavouriteSearchForm");
        app.type("SearchTextField", search);
        j_2 results = (j_2) app.find("SearchResultsContainer");
        // Results arrive asynchronously, so the test waits for the container to get a child.
        app.waitFor("places", () -> results.bx() > 0);
        u list = (u) results.getComponentAt(0);
        // Presses ListLabelBig in the first result row on the EDT.
        app.onEdt(() -> list.pressRowChild(0, "ListLabelBig"));
        app.waitForForm("AddFavouriteForm");
    }

    private static void pressDelete(AppDriver app, int row) {
        // The list is the container's first child; the press runs on the EDT.
        u list = (u) ((j_2) app.find("FavouritesListContainer")).getComponentAt(0);
        app.onEdt(() -> list.pressRowChild(row, "ActionButton"));
    }

    /** The city CityComboBox has selected. */
    private static String city(AppDriver app) {
        u<?> box = (u<?>) app.find("CityComboBox");
        // Reads the box's item at the index b() returns.
        return String.valueOf(box.K().a(box.K().b()));
    }

    private static String session() {
        try {
            // Round-trips the session value through toString into an org.json array; any failure
            // becomes an AssertionError, so the waitFor lambdas can call this without checked
            // exceptions.
            JSONArray favourites = new JSONArray(Session.userData.d("favourites").toString());
            List<String> out = new ArrayList<>();
            for (int i = 0; i < favourites.length(); i++) {
                out.add(favourites.getJSONObject(i).getString("favouriteDescription"));
            }
            return String.join("|", out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String rows(AppDriver app) {
        return rows((j_2) app.find("FavouritesListContainer"));
    }

    private static String rows(j_2 container) {
        u<?> list = (u<?>) container.getComponentAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.K().getSize(); i++) {
            // Each row's "line1" holds the favourite's description.
            out.add(String.valueOf(((Hashtable<?, ?>) list.K().a(i)).get("line1")));
        }
        return String.join("|", out);
    }

    /** Puts a row the server fails on before the table's rows. */
    private static void brokenRowFirst(JSONArray rows) throws Exception {
        List<Object> kept = new ArrayList<>();
        // JSONArray has no insert at the front, so every row is removed and put back after the new
        // first entry; the row objects themselves are kept, so other references to them stay
        // valid.
        while (rows.length() > 0) {
            kept.add(rows.remove(0));
        }
        // A plain string in place of an object.
        rows.put("broken");
        kept.forEach(rows::put);
    }
}
