/*
 * Checks how the booking and collect-me-now forms take their pick-up, drop-off and vehicle from
 * AddressForm and VehicleForm. A favourite, a searched place or a member's car chosen there fills
 * the form's label and, after Book, the booking the server stored. Each test goes through
 * bookingForm(), which seeds extra server data before login. It then reads lists, rows and stored
 * waypoints through the helpers below; waypoint 0 is the pick-up and waypoint 1 the drop-off.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertEquals;

import com.codename1.o.j_2;
import com.codename1.o.u;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddressVehicleChoiceTest {

    /** Pieter (city set to Cape Town, a second car) logs in with all-day hours and opens the form homeButton leads to. */
    private static AppDriver bookingForm(String homeButton, String form) throws JSONException {
        AppDriver app = AppDriver.start();
        StandInServer server = StandInServer.get();
        // Hours from 00:00:00.000 to 23:59:59.999 every day keep the booking buttons enabled
        // whatever the clock says during the test.
        JSONArray hours = server.table("operatingHours");
        for (int i = 0; i < hours.length(); i++) {
            hours.getJSONObject(i).put("opening", "00:00:00.000").put("closing", "23:59:59.999");
        }
        // Member row 1 gets Cape Town, city id 2, which the search test expects on a place that
        // has no city of its own.
        server.table("members").getJSONObject(1).put("rtpCity",
                new JSONObject().put("id", "2").put("cityDescription", "Cape Town").put("cityAbbreviation", "CPT"));
        // A second, non-primary car for member 2, so row 1 of the vehicle list is this Fiesta,
        // shown as "Ford Red" from its manufacturer and colour.
        server.table("vehicles").put(new JSONObject().put("id", "14").put("memberId", "2").put("model", "Fiesta")
                .put("registration", "GP 999-000").put("primaryVehicle", "0")
                .put("rtpManufacturer", new JSONObject().put("id", "5").put("manufacturerDescription", "Ford"))
                .put("rtpColour", new JSONObject().put("id", "4").put("colourDescription", "Red")));
        // An extra place with no city, found by the Hartbeespoort search.
        server.table("places").put(new JSONObject().put("placeid", "P9").put("description", "Hartbeespoort Dam")
                .put("address", "R512, Hartbeespoort, 0216").put("latitude", -25.7477).put("longitude", 27.8721));
        app.logIn("pieter@example.com", "Welcome1");
        app.waitForForm("HomeForm");
        app.waitFor(homeButton + " to be offered", () -> app.find(homeButton).isEnabled());
        app.press(homeButton);
        app.waitForForm(form);
        return app;
    }

    /** The list the app put into that container, once it is there. */
    private static u list(AppDriver app, String container) {
        // The list arrives in the container after a lookup, so this waits until the container's
        // bx() is above zero before taking its first child.
        app.waitFor(container + " list", () -> ((j_2) app.find(container)).bx() > 0);
        return (u) ((j_2) app.find(container)).getComponentAt(0);
    }

    private static String row(u list, int i, String line) {
        // String.valueOf turns a missing key into "null" rather than throwing, so a wrong key
        // fails the assertion with a readable value.
        return String.valueOf(((Hashtable<?, ?>) list.K().a(i)).get(line));
    }

    private static void open(AppDriver app, String button, String form) {
        app.press(button);
        app.waitForForm(form);
    }

    /** Presses Book and returns the booking the server stored. */
    private static JSONObject book(AppDriver app) throws JSONException {
        app.press("Button");
        app.waitForForm("SuccessForm");
        // Waiting for SuccessForm first means the booking is stored by the time it is read.
        return BookingTest.lastBooking();
    }

    private static void assertPlace(JSONObject waypoint, double latitude, double longitude, String cityId)
            throws JSONException {
        assertEquals(latitude, waypoint.getDouble("latitude"), 1e-6);
        assertEquals(longitude, waypoint.getDouble("longitude"), 1e-6);
        assertEquals(cityId, waypoint.getJSONObject("rtpCity").getString("id"));
    }

    @Test
    public void favouriteBecomesThePickUp() throws JSONException {
        AppDriver app = bookingForm("BookingButton", "BookingForm");
        open(app, "CollectionAddressButton", "AddressForm");
        // Row 0 of the favourites is the Gym, at -26.0245, 28.0126 in city 1.
        list(app, "FavouritesListContainer").pressRowChild(0, "ListLabelBig");
        app.waitForForm("BookingForm");
        assertEquals("Montecasino Boulevard, Fourways, Johannesburg, 2055", app.text("CollectionAddressLabel"));
        JSONObject pickUp = book(app).getJSONArray("waypoints").getJSONObject(0);
        assertEquals("Gym", pickUp.getString("description"));
        assertEquals("Montecasino Boulevard, Fourways, Johannesburg, 2055", pickUp.getString("address"));
        assertPlace(pickUp, -26.0245, 28.0126, "1");
        app.stop();
    }

    @Test
    public void searchedPlaceBecomesTheDropOff() throws JSONException {
        AppDriver app = bookingForm("BookingButton", "BookingForm");
        open(app, "DropoffAddressButton", "AddressForm");
        app.type("SearchTextField", "Union");
        // Its first result is the Union Buildings in city 3.
        list(app, "SearchResultsContainer").pressRowChild(0, "ListLabelBig");
        app.waitForForm("BookingForm");
        assertEquals("Union Buildings, Arcadia, Pretoria", app.text("DropoffAddressLabel"));
        JSONObject dropOff = book(app).getJSONArray("waypoints").getJSONObject(1);
        assertEquals("Union Buildings, Arcadia, Pretoria", dropOff.getString("address"));
        assertPlace(dropOff, -25.7402, 28.2116, "3");
        app.stop();
    }

    @Test
    public void membersVehicleBecomesTheBookingsVehicle() throws JSONException {
        AppDriver app = bookingForm("BookingButton", "BookingForm");
        open(app, "VehicleDetailsButton", "VehicleForm");
        // Its model, registration and ids are copied onto the booking itself, not into a waypoint.
        list(app, "VehiclesContainer").pressRowChild(1, "ListLabelSmall");
        app.waitForForm("BookingForm");
        assertEquals("Ford Red", app.text("VehicleLabel"));
        JSONObject booking = book(app);
        assertEquals("Fiesta", booking.getString("model"));
        assertEquals("GP 999-000", booking.getString("registration"));
        assertEquals("5", booking.getJSONObject("rtpManufacturer").getString("id"));
        assertEquals("4", booking.getJSONObject("rtpColour").getString("id"));
        app.stop();
    }

    @Test
    public void collectMeNowTakesAFavouriteAndAVehicle() throws JSONException {
        AppDriver app = bookingForm("CollectButton", "CollectMeNowForm");
        open(app, "DropoffAddressButton", "AddressForm");
        // Here the small label is pressed where other tests press the big one: either child of the
        // row picks it.
        list(app, "FavouritesListContainer").pressRowChild(0, "ListLabelSmall");
        app.waitForForm("CollectMeNowForm");
        assertEquals("Montecasino Boulevard, Fourways, Johannesburg, 2055", app.text("DropoffAddressLabel"));
        open(app, "VehicleDetailsButton", "VehicleForm");
        list(app, "VehiclesContainer").pressRowChild(1, "ListLabelBig");
        app.waitForForm("CollectMeNowForm");
        assertEquals("Ford Red", app.text("VehicleLabel"));
        app.stop();
    }

    @Test
    public void searchNeedsFourLettersListsEachPlaceFallsBackToMembersCityAndCancelKeepsTheAddress()
            throws JSONException {
        AppDriver app = bookingForm("BookingButton", "BookingForm");
        open(app, "DropoffAddressButton", "AddressForm");
        // Three letters only show the loading container, and the results container stays empty.
        app.type("SearchTextField", "San");
        app.waitFor("the loading label", () -> ((j_2) app.find("LoadingContainer")).bx() > 0);
        assertEquals(0, ((j_2) app.find("SearchResultsContainer")).bx());
        app.type("SearchTextField", "Sandton");
        u places = list(app, "SearchResultsContainer");
        // Two matches for "Sandton", each with the place name as line1 and the full address as
        // line2.
        assertEquals(2, places.K().getSize());
        assertEquals("Sandton City Mall, Sandton, Johannesburg", row(places, 0, "line1"));
        assertEquals("83 Rivonia Road, Sandhurst, Sandton, Johannesburg, 2196", row(places, 0, "line2"));
        assertEquals("Nelson Mandela Square, Sandton, Johannesburg", row(places, 1, "line1"));
        assertEquals("5th Street, Sandown, Sandton, Johannesburg, 2196", row(places, 1, "line2"));
        // Button2 closes AddressForm without a choice, so the drop-off stays the member's home
        // address.
        open(app, "Button2", "BookingForm");
        assertEquals("50 Bath Avenue, Rosebank", app.text("DropoffAddressLabel"));

        open(app, "DropoffAddressButton", "AddressForm");
        app.type("SearchTextField", "Hartbeespoort");
        list(app, "SearchResultsContainer").pressRowChild(0, "ListLabelBig");
        app.waitForForm("BookingForm");
        open(app, "DropoffAddressButton", "AddressForm");
        // A new search is left through Button, which must not replace the chosen Hartbeespoort
        // Dam.
        app.type("SearchTextField", "Melrose");
        list(app, "SearchResultsContainer");
        open(app, "Button", "BookingForm");
        assertEquals("Hartbeespoort Dam", app.text("DropoffAddressLabel"));
        // The stored drop-off carries city id 2, Pieter's Cape Town, because the seeded place has
        // none.
        assertPlace(book(app).getJSONArray("waypoints").getJSONObject(1), -25.7477, 27.8721, "2");
        app.stop();
    }

    @Test
    public void otherVehicleNeedsTheTermsAndListsOnlyTheMembersCars() throws JSONException {
        AppDriver app = bookingForm("BookingButton", "BookingForm");
        open(app, "VehicleDetailsButton", "VehicleForm");
        u cars = list(app, "VehiclesContainer");
        // Only two rows, though the vehicles table holds others: Pieter's own car and the seeded
        // Fiesta.
        assertEquals(2, cars.K().getSize());
        assertEquals("GP 456-789", row(cars, 0, "line2"));
        assertEquals("GP 999-000", row(cars, 1, "line2"));
        ((u) app.find("ManufacturerComboBox")).released(3);
        ((u) app.find("ColourComboBox")).released(4);
        // Dismiss refuses the terms and keeps VehicleForm. Leaving through Button then keeps the
        // vehicle already set.
        app.press("Button1");
        app.answer("Dismiss");
        assertEquals("VehicleForm", app.formName());
        open(app, "Button", "BookingForm");
        assertEquals("Toyota White", app.text("VehicleLabel"));

        // Once OK accepts the terms, the picks 3 and 4 reach the booking as manufacturer id 4 and
        // colour id 5.
        open(app, "VehicleDetailsButton", "VehicleForm");
        ((u) app.find("ManufacturerComboBox")).released(3);
        ((u) app.find("ColourComboBox")).released(4);
        app.press("Button1");
        app.answer("OK");
        app.waitForForm("BookingForm");
        assertEquals("Mercedes-Benz Blue", app.text("VehicleLabel"));
        JSONObject booking = book(app);
        // A vehicle picked by manufacturer and colour has no model or registration, so the booking
        // carries "Other" and "Unknown".
        assertEquals("Other", booking.getString("model"));
        assertEquals("Unknown", booking.getString("registration"));
        assertEquals("4", booking.getJSONObject("rtpManufacturer").getString("id"));
        assertEquals("5", booking.getJSONObject("rtpColour").getString("id"));
        app.stop();
    }
}
