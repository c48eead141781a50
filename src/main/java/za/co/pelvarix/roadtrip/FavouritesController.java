/*
 * Builds list views of the favourites stored under "favourites" in Session.userData and keeps them
 * in step with the server. The constructor used decides what works. The Waypoint constructor sets
 * favouriteTarget, which the pick list fills before going back. The container constructor sets
 * container, which the editable list refills after a delete. Each row is a Hashtable with id,
 * line1, line2 and listener entries, handed to com.codename1.o.f.d_2. removeFavourite also
 * rewrites the session copy, so a rebuilt list shows the change.
 */
package za.co.pelvarix.roadtrip;

import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.o.u;

import java.util.Hashtable;
import java.util.Vector;

import forms.BookingStateMachine;
import za.co.pelvarix.roadtrip.model.City;
import za.co.pelvarix.roadtrip.model.Favourite;
import za.co.pelvarix.roadtrip.model.Waypoint;
import za.co.pelvarix.roadtrip.ui.VehicleListCell;
import za.co.pelvarix.roadtrip.ui.VehicleSeparatorCell;
import za.co.pelvarix.roadtrip.webservice.ErrorReporter;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

public class FavouritesController {

    private final BookingStateMachine app;
    /**
     * Only the container constructor sets this field; removeFavourite refills its "Center"
     * content.
     */
    private final j_2 container;
    /**
     * Only the Waypoint constructor sets this field; each pick listener writes the chosen
     * favourite into it.
     */
    private final Waypoint favouriteTarget;

    /**
     * All three fields are left null here; addFavourite is the only public method that uses none
     * of them.
     */
    public FavouritesController(){
        app = null;
        favouriteTarget = null;
        container = null;
    }
    
    public FavouritesController(BookingStateMachine app,  j_2 container) {
        this.app = app;
        this.favouriteTarget = null;
        this.container = container;
    }
    
    public FavouritesController(BookingStateMachine app, Waypoint favouriteTarget) {
        this.app = app;
        this.favouriteTarget = favouriteTarget;
        this.container = null;
    }
    
    public u createFavouritesForm() {

        final u favouritesForm = new u();
        favouritesForm.a_("MyList");
        // This list uses VehicleSeparatorCell, while the editable list uses VehicleListCell and
        // adds a delete icon to each row.
        VehicleSeparatorCell sep = new VehicleSeparatorCell(RoadTripApp.theme);
        
        com.codename1.o.f.d_2 model = buildFavouriteItems();
        favouritesForm.a(model);
        favouritesForm.a(sep);
        
        return favouritesForm;
    }
    
    private com.codename1.o.f.d_2 buildFavouriteItems() {
        
        Vector items = new Vector();
        try {
            // Session.userData is read again on each pass rather than once, and one row is built
            // for each index.
            for (int i = 0; i < Session.userData.d("favourites").a(); i++) {
                final a.a.a.a.c_2 favourite = Session.userData.d("favourites").b(i);
                
                // Both text lines share this one listener, so tapping either line picks the same
                // favourite.
                com.codename1.o.b.b_2 selectFavourite = new com.codename1.o.b.b_2() {
                    @Override
                    public void a(com.codename1.o.b.a_2 evt) {
                        try {
                            favouriteTarget.setDescription(favourite.f("favouriteDescription"));
                            favouriteTarget.setAddress(favourite.f("address"));
                            favouriteTarget.setLatitude(favourite.b("latitude"));
                            favouriteTarget.setLongitude(favourite.b("longitude"));
                            // The city is built from the id, cityDescription and cityAbbreviation
                            // of the nested "rtpCity" object.
                            City city = new City(favourite.e("rtpCity").f("id"), favourite.e("rtpCity").f("cityDescription"), favourite.e("rtpCity").f("cityAbbreviation"));
                            favouriteTarget.setCity(city);
                        } catch (a.a.a.a.b_2 ex) {
                            // A failed read stops the copy part way, and the setters already
                            // called keep their new values.
                            com.codename1.e.l.a(ex.getMessage(), 3);
                        } finally {
                            // This sits in finally, so going back is scheduled even when reading
                            // the favourite failed; showLoading runs before goBack inside the same
                            // Runnable.
                            com.codename1.o.m.c().a(new Runnable() {
                                @Override
                                public void run() {
                                    BookingStateMachine.showLoading();
                                    app.goBack();
                                }
                            });
                        }
                    }
                };
                
                Hashtable item = new Hashtable();
                item.put("id", favourite.f("id"));
                item.put("line1", favourite.f("favouriteDescription"));
                item.put("line2", favourite.f("address"));
                item.put("line1ActionListener", selectFavourite);
                item.put("line2ActionListener", selectFavourite);
                items.add(item);

            }
        } catch (a.a.a.a.b_2 ex) {
            // A failure while building stops the loop, but the rows made before it are still
            // returned.
            com.codename1.e.l.a(ex.getMessage(), 3);
        }
        return new com.codename1.o.f.d_2(items);

    }
    
    public u createEditableFavouritesForm() {

        final u favouritesForm = new u();
        favouritesForm.a_("MyList");
        VehicleListCell renderer = new VehicleListCell(RoadTripApp.theme);
        
        com.codename1.o.f.d_2 model = buildEditableFavouriteItems();
        favouritesForm.a(model);
        favouritesForm.a(renderer);
        
        return favouritesForm;
    }

    private com.codename1.o.f.d_2 buildEditableFavouriteItems() {

        Vector items = new Vector();
        try {
            for (int i = 0; i < Session.userData.d("favourites").a(); i++) {
                final a.a.a.a.c_2 favourite = Session.userData.d("favourites").b(i);
                
                // Tapping the text does nothing here; only the action button acts.
                com.codename1.o.b.b_2 noOpListener = new com.codename1.o.b.b_2() {
                    @Override
                    public void a(com.codename1.o.b.a_2 evt) {
                    }
                };
                
                Hashtable item = new Hashtable();
                item.put("id", favourite.f("id"));
                item.put("line1", favourite.f("favouriteDescription"));
                item.put("line2", favourite.f("address"));
                item.put("line1ActionListener", noOpListener);
                item.put("line2ActionListener", noOpListener);
                item.put("icon", com.codename1.o.n.a(RoadTripApp.theme.e("ic_menu_delete_white.png"), false));
                item.put("actionButtonActionListener", new com.codename1.o.b.b_2() {
                    @Override
                    public void a(com.codename1.o.b.a_2 evt) {
                        // For example, if confirm.delete maps to "Delete" and favourite maps to
                        // "favourite", the question reads "Delete favourite?".
                        String deleteFavouriteQuestion = RoadTripApp.strings.get("confirm.delete") + " " + RoadTripApp.strings.get("favourite") + "?";
                        // Removal starts only when com.codename1.o.l.a returns true; showLoading
                        // runs first, and every path in removeFavourite hides it again.
                        if (com.codename1.o.l.a(RoadTripApp.strings.get("are.you.sure"), deleteFavouriteQuestion, RoadTripApp.strings.get("ok"), RoadTripApp.strings.get("dismiss"))) {
                            BookingStateMachine.showLoading();
                            removeFavourite(favourite);
                        }
                    }
                });
                items.add(item);

            }
        } catch (a.a.a.a.b_2 ex) {
            // Unlike buildFavouriteItems, a failure here is only printed, not logged; rows built
            // before it are kept.
            ex.printStackTrace();
        }
        return new com.codename1.o.f.d_2(items);

    }
    
    /**
     * Returns the service reply; when the call throws, it returns a new a.a.a.a.c_2 made with the
     * no-argument constructor instead.
     */
    public a.a.a.a.c_2 addFavourite(Favourite favourite) {
        a.a.a.a.c_2 response = null;

        try {
            // Fall back to the address when no description was entered
            if (favourite.getFavouriteDescription() == null || favourite.getFavouriteDescription().equals("")) {
                favourite.setFavouriteDescription(favourite.getAddress());
            }
            // The description fallback runs before toJson, so the value sent includes it.
            response = WebServiceClient.addFavourite(favourite.toJson(), Session.userData);

        } catch (a.a.a.a.b_2 ex) {
            ErrorReporter.reportException(ex, 1);
            ex.printStackTrace();
            response = new a.a.a.a.c_2();
        } 

        return response;
    }
    
    private void removeFavourite(final a.a.a.a.c_2 favourite) {
        // The whole delete runs inside a Runnable passed to com.codename1.o.m.c().a, after the tap
        // handler has called showLoading.
        com.codename1.o.m.c().a(new Runnable() {
            @Override
            public void run() {
                
                try {
                    a.a.a.a.c_2 result = WebServiceClient.deleteFavourite(favourite.f("id"));

                    // A null reply, or a result other than 1, leaves the session and the UI as
                    // they were, with the loading indicator hidden.
                    if (result != null) {
                        if (result.c("result") == 1) {
                            a.a.a.a.a_2 updatedFavourites = new a.a.a.a.a_2();
                            a.a.a.a.a_2 existingFavourites = Session.userData.d("favourites");
                            
                            // Every entry whose id differs from the deleted one is copied, so all
                            // entries with that id are dropped. For example, ids 4, 7, 4 with 4
                            // deleted leave only 7.
                            for(int index = 0; index < existingFavourites.a(); index++) {
                                if(!existingFavourites.b(index).f("id").equals(favourite.f("id"))) {
                                   updatedFavourites.a(existingFavourites.b(index));
                                }
                            }
                            
                            // The old value is removed under the key before the filtered copy is
                            // stored there.
                            Session.userData.k("favourites");
                            Session.userData.a("favourites", updatedFavourites);
                            
                            // The container gets a newly built editable list, which reads the
                            // updated session copy; hideLoading runs before v_().
                            container.O();

                            container.a((Object) "Center", (h_2) createEditableFavouritesForm());

                            BookingStateMachine.hideLoading();

                            container.v_();
                        } else {
                            BookingStateMachine.hideLoading();
                        }
                    } else {
                        BookingStateMachine.hideLoading();
                    }
                } catch (a.a.a.a.b_2 ex) {
                    // A failure also hides the loading indicator before it is reported at level 4.
                    BookingStateMachine.hideLoading();
                    
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        });
    }
}
