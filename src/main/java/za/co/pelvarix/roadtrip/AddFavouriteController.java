/*
 * Builds a list of place-search results for adding a favourite. buildSearchForm stores the query
 * in the static searchText, and searchPlaces then fetches autocomplete predictions and the details
 * of each prediction. Each row's listener stores a SelectedPlace in a static field and hands on
 * the caller's Runnable. Because searchText and selectedPlace are static, every instance shares
 * them, and a newer query makes older searches stop and return null. Other code reads the chosen
 * place afterwards through getSelectedPlace.
 */
package za.co.pelvarix.roadtrip;

import com.codename1.o.g_2;
import com.codename1.o.u;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import forms.BookingStateMachine;
import za.co.pelvarix.roadtrip.ui.VehicleSeparatorCell;
import za.co.pelvarix.roadtrip.util.BoundedCounter;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

public class AddFavouriteController {

    /**
     * Each search calls increment on this counter at its start and calls decrement on each exit
     * path after that.
     */
    private BoundedCounter searchCounter = new BoundedCounter(1);
    private final BookingStateMachine app;
    /**
     * Only a row's listener writes this field, so it stays null until the first row is picked.
     */
    private static SelectedPlace selectedPlace;
    /**
     * Holds the latest query passed to buildSearchForm; searchPlaces compares its own name with
     * this value to tell that a newer search has begun.
     */
    private static String searchText;

    public static class SelectedPlace {

        public String name;
        public com.codename1.h.c_2 location;
    }

    public AddFavouriteController(BookingStateMachine app) {
        this.app = app;
    }

    /**
     * Once a row is picked, the callback shows "AddFavouriteForm", so that form can read
     * getSelectedPlace.
     */
    public u buildAddFavouriteForm(String name) {
        return buildSearchForm(name, new Runnable() {
            @Override
            public void run() {
                app.showForm("AddFavouriteForm", (g_2) null);
            }
        });
    }

    public u buildSearchForm(String name, final Runnable callback) {
        u favouritesForm = null;
        // This must be set before searchPlaces runs, because both of its checks for a newer search
        // compare against it.
        searchText = name;
        
        favouritesForm = new u();
        favouritesForm.a_("MyList");
        VehicleSeparatorCell sep = new VehicleSeparatorCell(RoadTripApp.theme);

        com.codename1.o.f.d_2 model = searchPlaces(name, callback);

        // searchPlaces returns null for a superseded query or a failure, and this method then
        // returns null too, so callers must handle null.
        if (model != null) {
            favouritesForm.a(model);
            favouritesForm.a(sep);
        } else {
            favouritesForm = null;
        }

        return favouritesForm;

    }

    private com.codename1.o.f.d_2 searchPlaces(String name, final Runnable callback) {

        try {
            searchCounter.increment();
            
            // A newer search has started meanwhile
            if(!name.equals(searchText)) {
                // The return happens before the inner try, so the count taken by increment is
                // given back here.
                searchCounter.decrement();
                return null;
            }
            
            try {
                a.a.a.a.a_2 response = WebServiceClient.autocompletePlaces(name);

                // This check runs again after the autocomplete call: if the query changed
                // meanwhile, the results are dropped, and the finally block still gives back the
                // count.
                if(!name.equals(searchText)) {
                    return null;
                }
                
                Vector items = new Vector();
                // getPlaceDetails is called once per prediction, one after another, so n
                // predictions cost n + 1 service calls; any failure drops the whole list and gives
                // null.
                for (int index = 0; index < response.a(); index++) {
                    final a.a.a.a.c_2 prediction = response.b(index);

                    final a.a.a.a.c_2 details = WebServiceClient.getPlaceDetails(prediction.f("placeid"));

                    com.codename1.o.b.b_2 selectPlace = new com.codename1.o.b.b_2() {
                        @Override
                        public void a(com.codename1.o.b.a_2 evt) {
                            try {
                                selectedPlace = new SelectedPlace();
                                selectedPlace.name = prediction.f("description");
                                selectedPlace.location = new com.codename1.h.c_2(details.b("latitude"), details.b("longitude"));

                                // The callback runs only after selectedPlace is set, so it can
                                // read the new choice.
                                com.codename1.o.m.c().a(callback);

                            } catch (a.a.a.a.b_2 ex) {
                                com.codename1.e.l.a(ex.getMessage(), 1);
                            }
                        }
                    };

                    Hashtable item = new Hashtable();
                    // Search rows carry an empty id, unlike stored favourites, which carry their
                    // server id.
                    item.put("id", "");
                    item.put("line1", prediction.f("description"));
                    item.put("line2", details.f("address"));
                    item.put("line1ActionListener", selectPlace);
                    item.put("line2ActionListener", selectPlace);
                    items.add(item);

                }

                return new com.codename1.o.f.d_2(items);
            } catch (a.a.a.a.b_2 ex) {
                com.codename1.e.l.a(ex.getMessage(), 1);
            } catch (IOException ex) {
                com.codename1.e.l.a(ex.getMessage(), 1);
            } finally {
                searchCounter.decrement();
            }
        } catch (InterruptedException ex) {
            // An interruption from the counter calls is logged at level 4, and the method then
            // returns null.
            com.codename1.e.l.a(ex.getMessage(), 4);
        }

        return null;
    }

    public static SelectedPlace getSelectedPlace() {
        return selectedPlace;
    }

    public static String getSearchText() {
        return searchText;
    }
}
