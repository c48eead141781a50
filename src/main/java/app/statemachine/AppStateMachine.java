/*
 * Starts the application and turns the callbacks it overrides into calls on per-form and
 * per-component protected hooks that are empty by default. The constructor runs buildFirstForm:
 * onInitStart, fifteen f.a name-to-class pairings, resource and theme loading, onResourcesLoaded,
 * then the first form, either through showForm or built by name with the created and ready
 * dispatchers called directly. Eight lifecycle dispatchers compare a form or container name with
 * the same 21 names. The event dispatcher picks a group by root name, then a handler by component
 * name. The created dispatchers set currentContainer, matched branches clear it, and the
 * no-argument getters fall back to it.
 */
package app.statemachine;

import com.codename1.c.d_2;
import com.codename1.o.ac;
import com.codename1.o.ad;
import com.codename1.o.ae;
import com.codename1.o.af;
import com.codename1.o.b_2;
import com.codename1.o.e_2;
import com.codename1.o.f_2;
import com.codename1.o.h_2;
import com.codename1.o.i_2;
import com.codename1.o.j.e;
import com.codename1.o.j.f;
import com.codename1.o.j_2;
import com.codename1.o.m;
import com.codename1.o.p;
import com.codename1.o.t;
import com.codename1.o.u;

import java.io.IOException;
import java.util.Hashtable;

public abstract class AppStateMachine extends f {
    
    /**
     * Second lookup root for the no-argument getters, used only when the lookup from m.c().x()
     * finds nothing. f(p) sets it to the form and b(j_2) sets it to the container before the name
     * test. Every matched branch of the eight name dispatchers sets it back to null. If a name
     * matches no branch, or a hook throws before the clearing assignment, the value stays set
     * until a later matched branch in any dispatcher clears it.
     */
    private j_2 currentContainer;
    
    /**
     * Invoked before the first form is built.
     */
    protected void onInitStart()    {
    }

    /**
     * Invoked after the resources have been loaded, before the first form is built.
     * @param res the main application resource file
     */
    protected void onResourcesLoaded(e res)    {
    }
    
    /**
     * Constructs the state machine and builds the first form.
     * @param res a resource file, or null to load it by name
     * @param themeOverlay the name of the resource file
     * @param autoLoadTheme if false then the theme resource will not be loaded automatically
     */
    public AppStateMachine(e res, String themeOverlay, boolean autoLoadTheme) {
        // The whole startup runs inside the constructor, and the form it returns is discarded. Any
        // override reached from here (onInitStart, onResourcesLoaded, getInitialFormName,
        // loadTheme and the dispatchers) runs before the subclass's field initializers and
        // constructor body, so a subclass field read in such an override still holds its default
        // value.
        buildFirstForm(res, themeOverlay, autoLoadTheme);
    }
    
    /**
     * Registers the component classes, loads the resources and theme and builds the first form.
     *
     * @param res the resource file, or null to load it by name
     * @param themeOverlay the name of the resource file
     * @param autoLoadTheme whether the theme is loaded automatically
     * @return the first form
     */
    public j_2 buildFirstForm(e res, String themeOverlay, boolean autoLoadTheme) {
        // Runs before the f.a pairings, before any resource is read and before any theme is
        // applied, so nothing has been loaded when this hook executes.
        onInitStart();
        // Fifteen f.a calls follow, each pairing a type name string with a class, and all of them
        // run before the resource and form steps of this method. The names are plain string
        // literals, so a spelling mismatch is not caught at compile time.
        f.a("ComponentGroup", i_2.class);
        f.a("Slider", ac.class);
        // "Form" is paired with p, the type that every form-level dispatcher in this class
        // receives and that buildFirstForm returns.
        f.a("Form", p.class);
        f.a("TextArea", ae.class);
        // "ComboBox" is paired with f_2, the type returned by the colour, city and manufacturer
        // getters.
        f.a("ComboBox", f_2.class);
        // "Label" is paired with t, the type returned by every label getter here: dropoff address,
        // collection address, loading status, date and time, vehicle, and address.
        f.a("Label", t.class);
        // "SpanLabel" is paired with com.codename1.c.f, the type that getSpanLabel casts to even
        // though that getter looks up the name "SpanLabel1".
        f.a("SpanLabel", com.codename1.c.f.class);
        // "OnOffSwitch" is paired with com.codename1.c.e, the same class that getChauffeurSwitch
        // casts to.
        f.a("OnOffSwitch", com.codename1.c.e.class);
        // "Container" is paired with j_2. That is the type of currentContainer, of every container
        // getter, and of the argument of b(j_2) and c(j_2).
        f.a("Container", j_2.class);
        // "Button" is paired with b_2, the type returned by getRegisterButton and
        // getCollectButton.
        f.a("Button", b_2.class);
        f.a("CheckBox", e_2.class);
        // "Picker" is paired with com.codename1.o.h.f, the single type that both getDatePicker and
        // getTimePicker cast to.
        f.a("Picker", com.codename1.o.h.f.class);
        // "Tabs" is paired with ad, the type returned by getTabs.
        f.a("Tabs", ad.class);
        // "TextField" is paired with af, the type returned by every text field getter here,
        // including the two no-argument ones.
        f.a("TextField", af.class);
        f.a("MultiButton", d_2.class);
        // r starts as the caller's resource. It is replaced only when autoLoadTheme is true and
        // res is null, and from then on it decides which startup branch builds the first form.
        e r = res;
        // With autoLoadTheme false, no load is attempted and loadTheme is skipped, so r stays
        // equal to res. A null res then leads to the build-by-name branch.
        if(autoLoadTheme) {
            try {
                // A non-null res is used as given, even when themeOverlay names some other file.
                if(r == null) {
                    // The suffix test is case-sensitive: "app.RES" goes through e.c like a bare
                    // name, while "app.res" goes through e.d plus the warning. A null themeOverlay
                    // throws NullPointerException here, which is not an IOException, so the catch
                    // does not take it.
                    if(!themeOverlay.endsWith(".res")) {
                        r = e.c(themeOverlay);
                    } else {
                        r = e.d(themeOverlay);
                        // Printed to standard output each time a state machine is built with a
                        // ".res" name. The load through e.d has already happened, so this only
                        // warns and changes nothing.
                        System.out.println("Warning: you should construct the state machine without " +
                               "the .res extension to allow theme overlays");
                    }
                }
            } catch(IOException err){
                // The IOException is printed and not rethrown. r then remains null, and execution
                // goes on to loadTheme and to the branch that tests r.
                err.printStackTrace();
            }
            // Runs whenever autoLoadTheme is true, after the load attempt and before any form is
            // built, whether r came from the caller or was just loaded.
            loadTheme(r);
        }
        // From here on, the local p named f shadows the superclass name f in this method. So
        // f.bH() below calls a method on the form, while the f.a calls before this declaration
        // reached the class.
        p f;
        // The branch depends only on r. A non-null resource takes the showForm path. A null one,
        // which comes from res null with autoLoadTheme false or from a failed load, builds the
        // form by name through b.
        if(r != null) {
            // The order is d with the overlay name, then a with the resource, then
            // onResourcesLoaded, then showForm. The hook therefore sees the machine after both
            // calls and before the first form is shown.
            d(themeOverlay);
            a(r);
            onResourcesLoaded(r);
            // Opens the form named by getInitialFormName(), which is "SplashForm" unless a
            // subclass overrides it. The inherited showForm is called with null as its second
            // argument, and its result becomes this method's return value.
            f = showForm(getInitialFormName(), null);
        } else {
            // Builds the initial form through b from the overlay name and the initial form name.
            // The cast throws ClassCastException if b returns something that is not a p.
            f = (p)b(themeOverlay, getInitialFormName());
            // On this branch r is null, so the hook receives c() instead of r.
            onResourcesLoaded(c());
            // This branch does not use showForm. It calls the created dispatcher f(p), then bH on
            // the form, then the ready dispatcher g(p) in that order, so a subclass's created hook
            // runs before bH and its ready hook after. f(p) makes the form currentContainer while
            // the created hook runs.
            f(f);
            f.bH();
            g(f);
        }
        // Returns the form from whichever branch ran.
        return f;
    }
    
    /**
     * If this method is overriden then the returned form will be initially shown in the application, by default
     * the first form is SplashForm
     * @return the first form name to load
     */
    protected String getInitialFormName() { return "SplashForm"; }
    
    /**
     * Applies the first theme found in the resource file.
     * @param r a resource file such as that generated from the designer
     */
    protected void loadTheme(e r) {
        // The resource lists its theme names through r.c(). Only the first entry is used: it is
        // passed to r.h and the result goes to com.codename1.o.g.e.a().a.
        String[] themes = r.c();
        // A null or empty array applies nothing and raises nothing. When the array has several
        // names, every entry after themes[0] is ignored.
        if(themes != null && themes.length > 0)
            com.codename1.o.g.e.a().a(r.h(themes[0]));
    }
    
    /**
     * Convenience constructor that passes null for res and true for autoLoadTheme, so startup
     * always attempts to load the resource named by themeOverlay and then calls loadTheme.
     */
    public AppStateMachine(String themeOverlay) {
        this(null, themeOverlay, true);
    }    
    
    /**
     * Each single-argument getter passes a fixed component name and the given root to the
     * inherited a, then casts the result. The name must match the component's name exactly. A null
     * result passes through the cast as null, and a component of another type throws
     * ClassCastException.
     */
    public af getSearchTextField(h_2 key) {
        return (af)a("SearchTextField", key);
    }
    
    /**
     * The name EmailAddressTextField is looked up under whatever root is passed, so the same
     * getter serves both the profile form and the forgot-password form, which each route a
     * component of that name.
     */
    public af getEmailAddressTextField(h_2 key) {
        return (af)a("EmailAddressTextField", key);
    }
    
    /**
     * The component name is ChauffeurSwitch, but it is cast to com.codename1.c.e, the class paired
     * with "OnOffSwitch".
     */
    public com.codename1.c.e getChauffeurSwitch(h_2 key) {
        return (com.codename1.c.e)a("ChauffeurSwitch", key);
    }
    
    /**
     * Returns the ColourComboBox as f_2. The same name also has its own validation hook in a(u).
     */
    public f_2 getColourComboBox(h_2 key) {
        return (f_2)a("ColourComboBox", key);
    }
    
    /**
     * getDatePicker and getTimePicker return the same class and differ only in the name they look
     * up.
     */
    public com.codename1.o.h.f getDatePicker(h_2 key) {
        return (com.codename1.o.h.f)a("DatePicker", key);
    }
    
    /**
     * Like every container getter here, this returns a j_2 found by name under the given root, or
     * null when no component has that name.
     */
    public j_2 getSwitchContainer(h_2 key) {
        return (j_2)a("SwitchContainer", key);
    }
    
    /**
     * Returns the CityComboBox as f_2. The same name has its own validation hook in a(u) and its
     * own event handler in the AddFavouriteForm group.
     */
    public f_2 getCityComboBox(h_2 key) {
        return (f_2)a("CityComboBox", key);
    }
    
    /**
     * Explicit-root form of the lookup. Use the no-argument overload for the current-form lookup
     * with its currentContainer fallback.
     */
    public af getUserNameTextField(h_2 key) {
        return (af)a("UserNameTextField", key);
    }
        
    /**
     * Looks in the current form first and falls back to the container being initialized.
     */
    public af getUserNameTextField() {
        // The first lookup uses m.c().x() as its root. Because currentContainer is set by the
        // created dispatchers, calling this inside a created hook can also find the field in the
        // form being built, even when the first lookup misses it.
        af val = (af)a("UserNameTextField", m.c().x());
        // The fallback runs only when the first lookup returned null. A field found in the first
        // root wins, even when currentContainer holds a different one.
        if(val == null && currentContainer != null) {
            return (af)a("UserNameTextField", currentContainer);
        }
        return val;
    }
    
    /**
     * Returns the DropoffAddressLabel as t. The buttons that share part of this name are routed by
     * name in the event dispatcher, not through this getter.
     */
    public t getDropoffAddressLabel(h_2 key) {
        return (t)a("DropoffAddressLabel", key);
    }
    
    /**
     * Explicit-root form of the lookup. The no-argument overload adds the current-form lookup with
     * its currentContainer fallback.
     */
    public af getPasswordTextField(h_2 key) {
        return (af)a("PasswordTextField", key);
    }
        
    /**
     * Looks in the current form first and falls back to the container being initialized.
     */
    public af getPasswordTextField() {
        // Same two-step lookup as the no-argument user name getter: m.c().x() first, then
        // currentContainer, and only if the first lookup returned null and the field is set.
        af val = (af)a("PasswordTextField", m.c().x());
        if(val == null && currentContainer != null) {
            return (af)a("PasswordTextField", currentContainer);
        }
        return val;
    }
    
    public j_2 getHomeContainer(h_2 key) {
        return (j_2)a("HomeContainer", key);
    }
    
    /**
     * Returns the RegisterButton as b_2. Its clicks on the authentication form are handled by
     * handleAuthenticationRegisterButton.
     */
    public b_2 getRegisterButton(h_2 key) {
        return (b_2)a("RegisterButton", key);
    }
    
    /**
     * Returns the CollectionAddressLabel as t. The button with a similar name on the booking form
     * is routed by name in the event dispatcher.
     */
    public t getCollectionAddressLabel(h_2 key) {
        return (t)a("CollectionAddressLabel", key);
    }
    
    /**
     * Looks up "TimePicker" but casts to the same picker class as getDatePicker.
     */
    public com.codename1.o.h.f getTimePicker(h_2 key) {
        return (com.codename1.o.h.f)a("TimePicker", key);
    }
    
    public t getLoadingStatusLabel(h_2 key) {
        return (t)a("LoadingStatusLabel", key);
    }
    
    public af getFirstNameTextField(h_2 key) {
        return (af)a("FirstNameTextField", key);
    }
    
    public j_2 getLoadingContainer(h_2 key) {
        return (j_2)a("LoadingContainer", key);
    }
    
    public j_2 getDriverContainer(h_2 key) {
        return (j_2)a("DriverContainer", key);
    }
    
    public f_2 getManufacturerComboBox(h_2 key) {
        return (f_2)a("ManufacturerComboBox", key);
    }
    
    public j_2 getVehicleDetailsContainer(h_2 key) {
        return (j_2)a("VehicleDetailsContainer", key);
    }
    
    /**
     * Returns the CollectButton as b_2. Clicks on it under HomeForm go to handleHomeCollectButton.
     */
    public b_2 getCollectButton(h_2 key) {
        return (b_2)a("CollectButton", key);
    }
    
    public j_2 getToggleContainer(h_2 key) {
        return (j_2)a("ToggleContainer", key);
    }
    
    public j_2 getBookingsContainer(h_2 key) {
        return (j_2)a("BookingsContainer", key);
    }
    
    public j_2 getSearchResultsContainer(h_2 key) {
        return (j_2)a("SearchResultsContainer", key);
    }
    
    /**
     * "Tabs" is both the registered type name and the component name looked up here. The result is
     * cast to ad.
     */
    public ad getTabs(h_2 key) {
        return (ad)a("Tabs", key);
    }
    
    public j_2 getDriverDetailsContainer(h_2 key) {
        return (j_2)a("DriverDetailsContainer", key);
    }
    
    public t getDateTimeLabel(h_2 key) {
        return (t)a("DateTimeLabel", key);
    }
    
    public af getDescriptionTextField(h_2 key) {
        return (af)a("DescriptionTextField", key);
    }
    
    public af getSurnameTextField(h_2 key) {
        return (af)a("SurnameTextField", key);
    }
    
    public j_2 getVehiclesContainer(h_2 key) {
        return (j_2)a("VehiclesContainer", key);
    }
    
    public af getContactCellularTextField(h_2 key) {
        return (af)a("ContactCellularTextField", key);
    }
    
    public j_2 getDriverPhotoContainer(h_2 key) {
        return (j_2)a("DriverPhotoContainer", key);
    }
    
    public t getVehicleLabel(h_2 key) {
        return (t)a("VehicleLabel", key);
    }
    
    /**
     * The lookup name is "SpanLabel1", not "SpanLabel", so the method name and the component name
     * differ by the trailing 1.
     */
    public com.codename1.c.f getSpanLabel(h_2 key) {
        return (com.codename1.c.f)a("SpanLabel1", key);
    }
    
    public j_2 getFavouritesListContainer(h_2 key) {
        return (j_2)a("FavouritesListContainer", key);
    }
    
    public t getAddressLabel(h_2 key) {
        return (t)a("AddressLabel", key);
    }
    
    /**
     * Last of the single-argument getters. It follows the same name-lookup-and-cast pattern as the
     * others.
     */
    public j_2 getCreditCardsListContainer(h_2 key) {
        return (j_2)a("CreditCardsListContainer", key);
    }
    
    /**
     * Dispatches to the per-form "shown" hook by form name.
     * @param f the form
     */
    @Override
    protected void e(p f) {
        // Compares f.be() with the 21 form names in the order that every lifecycle dispatcher here
        // uses. The first equal name wins, and the test is exact and case-sensitive. A null or
        // unknown name matches nothing and leaves currentContainer untouched. A null f throws
        // NullPointerException at this first call.
        if("VehicleForm".equals(f.be())) {
            onVehicleFormShown(f);
            // Each matched branch clears currentContainer after its hook, so a value left by an
            // earlier created dispatcher does not outlive this shown hook.
            currentContainer = null;
        } else if("ProfileForm".equals(f.be())) {
            onProfileFormShown(f);
            currentContainer = null;
        } else if("AuthenticationForm".equals(f.be())) {
            onAuthenticationFormShown(f);
            currentContainer = null;
        } else if("SubscribeForm".equals(f.be())) {
            onSubscribeFormShown(f);
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(f.be())) {
            onRegistrationFailureFormShown(f);
            currentContainer = null;
        } else if("GUI 1".equals(f.be())) {
            // The form name "GUI 1" contains a space. Its hooks drop the space and use Gui1 in
            // their names.
            onGui1FormShown(f);
            currentContainer = null;
        } else if("HomeForm2".equals(f.be())) {
            // For HomeForm2 the shown hook is named onHomeForm2Shown, without the word Form that
            // the ready hook onHomeForm2FormReady carries. Overrides must copy each spelling as it
            // stands.
            onHomeForm2Shown(f);
            currentContainer = null;
        } else if("SuccessForm".equals(f.be())) {
            onSuccessFormShown(f);
            currentContainer = null;
        } else if("CreditCardsForm".equals(f.be())) {
            onCreditCardsFormShown(f);
            currentContainer = null;
        } else if("HomeForm".equals(f.be())) {
            // "HomeForm" and "HomeForm2" are distinct names. Because equals is exact, neither one
            // ever reaches the other's hook.
            onHomeFormShown(f);
            currentContainer = null;
        } else if("AddCreditCardForm".equals(f.be())) {
            onAddCreditCardFormShown(f);
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(f.be())) {
            onForgotPasswordFormShown(f);
            currentContainer = null;
        } else if("RegistrationContactForm".equals(f.be())) {
            onRegistrationContactFormShown(f);
            currentContainer = null;
        } else if("BookingForm".equals(f.be())) {
            onBookingFormShown(f);
            currentContainer = null;
        } else if("AddFavouriteForm".equals(f.be())) {
            onAddFavouriteFormShown(f);
            currentContainer = null;
        } else if("LoadingForm".equals(f.be())) {
            onLoadingFormShown(f);
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(f.be())) {
            onAddFavouriteSearchFormShown(f);
            currentContainer = null;
        } else if("CollectMeNowForm".equals(f.be())) {
            onCollectMeNowFormShown(f);
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(f.be())) {
            onRegistrationSuccessFormShown(f);
            currentContainer = null;
        } else if("AddressForm".equals(f.be())) {
            onAddressFormShown(f);
            currentContainer = null;
        } else if("SplashForm".equals(f.be())) {
            // SplashForm is the default name returned by getInitialFormName, and it is the last
            // name tested, so every other form name is checked first.
            onSplashFormShown(f);
            currentContainer = null;
        }
    }

    /**
     * Empty by default. It is reached from e(p) only for a form whose name is exactly
     * "VehicleForm", after which currentContainer is cleared.
     */
    protected void onVehicleFormShown(p f) {}

    protected void onProfileFormShown(p f) {}

    protected void onAuthenticationFormShown(p f) {}

    protected void onSubscribeFormShown(p f) {}

    protected void onRegistrationFailureFormShown(p f) {}

    protected void onGui1FormShown(p f) {}

    /**
     * Empty by default. Note the spelling: this shown hook has no Form in its name.
     */
    protected void onHomeForm2Shown(p f) {}

    protected void onSuccessFormShown(p f) {}

    protected void onCreditCardsFormShown(p f) {}

    protected void onHomeFormShown(p f) {}

    protected void onAddCreditCardFormShown(p f) {}

    protected void onForgotPasswordFormShown(p f) {}

    protected void onRegistrationContactFormShown(p f) {}

    protected void onBookingFormShown(p f) {}

    protected void onAddFavouriteFormShown(p f) {}

    protected void onLoadingFormShown(p f) {}

    protected void onAddFavouriteSearchFormShown(p f) {}

    protected void onCollectMeNowFormShown(p f) {}

    protected void onRegistrationSuccessFormShown(p f) {}

    protected void onAddressFormShown(p f) {}

    /**
     * Empty by default. It runs when a form named exactly "SplashForm" goes through the shown
     * dispatcher.
     */
    protected void onSplashFormShown(p f) {}


    /**
     * Dispatches to the per-form "created" hook by form name; the form is the current
     * container while the hook runs.
     * @param f the form to initialize
     */
    @Override
    protected void f(p f) { 
        // currentContainer is set before the name test. It therefore stays set while the hook runs
        // and, for an unknown name, after this method returns.
        currentContainer = f; 
        if("VehicleForm".equals(f.be())) {
            // While this hook runs, the no-argument getters can find fields in f through
            // currentContainer. The field is cleared once the hook returns normally.
            onVehicleFormCreated(f);
            currentContainer = null;
        } else if("ProfileForm".equals(f.be())) {
            onProfileFormCreated(f);
            currentContainer = null;
        } else if("AuthenticationForm".equals(f.be())) {
            onAuthenticationFormCreated(f);
            currentContainer = null;
        } else if("SubscribeForm".equals(f.be())) {
            onSubscribeFormCreated(f);
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(f.be())) {
            onRegistrationFailureFormCreated(f);
            currentContainer = null;
        } else if("GUI 1".equals(f.be())) {
            onGui1FormCreated(f);
            currentContainer = null;
        } else if("HomeForm2".equals(f.be())) {
            // The created hook for HomeForm2 is onHomeForm2Created, following the Shown spelling
            // rather than the Ready one.
            onHomeForm2Created(f);
            currentContainer = null;
        } else if("SuccessForm".equals(f.be())) {
            onSuccessFormCreated(f);
            currentContainer = null;
        } else if("CreditCardsForm".equals(f.be())) {
            onCreditCardsFormCreated(f);
            currentContainer = null;
        } else if("HomeForm".equals(f.be())) {
            onHomeFormCreated(f);
            currentContainer = null;
        } else if("AddCreditCardForm".equals(f.be())) {
            onAddCreditCardFormCreated(f);
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(f.be())) {
            onForgotPasswordFormCreated(f);
            currentContainer = null;
        } else if("RegistrationContactForm".equals(f.be())) {
            onRegistrationContactFormCreated(f);
            currentContainer = null;
        } else if("BookingForm".equals(f.be())) {
            onBookingFormCreated(f);
            currentContainer = null;
        } else if("AddFavouriteForm".equals(f.be())) {
            onAddFavouriteFormCreated(f);
            currentContainer = null;
        } else if("LoadingForm".equals(f.be())) {
            onLoadingFormCreated(f);
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(f.be())) {
            onAddFavouriteSearchFormCreated(f);
            currentContainer = null;
        } else if("CollectMeNowForm".equals(f.be())) {
            onCollectMeNowFormCreated(f);
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(f.be())) {
            onRegistrationSuccessFormCreated(f);
            currentContainer = null;
        } else if("AddressForm".equals(f.be())) {
            onAddressFormCreated(f);
            currentContainer = null;
        } else if("SplashForm".equals(f.be())) {
            onSplashFormCreated(f);
            currentContainer = null;
        }
    }

    /**
     * Empty by default. It runs from f(p), and on the build-by-name startup branch of
     * buildFirstForm it runs before bH is called on the form.
     */
    protected void onVehicleFormCreated(p f) {}

    protected void onProfileFormCreated(p f) {}

    protected void onAuthenticationFormCreated(p f) {}

    protected void onSubscribeFormCreated(p f) {}

    protected void onRegistrationFailureFormCreated(p f) {}

    protected void onGui1FormCreated(p f) {}

    protected void onHomeForm2Created(p f) {}

    protected void onSuccessFormCreated(p f) {}

    protected void onCreditCardsFormCreated(p f) {}

    protected void onHomeFormCreated(p f) {}

    protected void onAddCreditCardFormCreated(p f) {}

    protected void onForgotPasswordFormCreated(p f) {}

    protected void onRegistrationContactFormCreated(p f) {}

    protected void onBookingFormCreated(p f) {}

    protected void onAddFavouriteFormCreated(p f) {}

    protected void onLoadingFormCreated(p f) {}

    protected void onAddFavouriteSearchFormCreated(p f) {}

    protected void onCollectMeNowFormCreated(p f) {}

    protected void onRegistrationSuccessFormCreated(p f) {}

    protected void onAddressFormCreated(p f) {}

    /**
     * Empty by default. On the build-by-name startup branch this created hook can run during
     * construction, when the built form reports the name "SplashForm".
     */
    protected void onSplashFormCreated(p f) {}

    /**
     * Dispatches to the per-form container "created" hook by name; the container is the
     * current container while the hook runs.
     * @param container the container
     */
    @Override
    protected void b(j_2 container) {
        // Container counterpart of f(p). The container becomes currentContainer before the test
        // and is compared with the same form names, so a container reaches a hook only when its
        // name equals one of them.
        currentContainer = container;
        if("VehicleForm".equals(container.be())) {
            // While any container hook in this dispatcher runs, the no-argument getters can fall
            // back to this container. The field is cleared after the hook returns.
            onVehicleContainerCreated(container);
            currentContainer = null;
        } else if("ProfileForm".equals(container.be())) {
            onProfileContainerCreated(container);
            currentContainer = null;
        } else if("AuthenticationForm".equals(container.be())) {
            onAuthenticationContainerCreated(container);
            currentContainer = null;
        } else if("SubscribeForm".equals(container.be())) {
            onSubscribeContainerCreated(container);
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(container.be())) {
            onRegistrationFailureContainerCreated(container);
            currentContainer = null;
        } else if("GUI 1".equals(container.be())) {
            onGui1ContainerCreated(container);
            currentContainer = null;
        } else if("HomeForm2".equals(container.be())) {
            // The container hook for HomeForm2 is named onHomeForm2ContainerCreated, keeping the
            // digit right after Home and Form.
            onHomeForm2ContainerCreated(container);
            currentContainer = null;
        } else if("SuccessForm".equals(container.be())) {
            onSuccessContainerCreated(container);
            currentContainer = null;
        } else if("CreditCardsForm".equals(container.be())) {
            onCreditCardsContainerCreated(container);
            currentContainer = null;
        } else if("HomeForm".equals(container.be())) {
            // For "HomeForm" the container hook is onHomeContainerCreated, which drops Form from
            // the name.
            onHomeContainerCreated(container);
            currentContainer = null;
        } else if("AddCreditCardForm".equals(container.be())) {
            onAddCreditCardContainerCreated(container);
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(container.be())) {
            onForgotPasswordContainerCreated(container);
            currentContainer = null;
        } else if("RegistrationContactForm".equals(container.be())) {
            onRegistrationContactContainerCreated(container);
            currentContainer = null;
        } else if("BookingForm".equals(container.be())) {
            onBookingContainerCreated(container);
            currentContainer = null;
        } else if("AddFavouriteForm".equals(container.be())) {
            onAddFavouriteContainerCreated(container);
            currentContainer = null;
        } else if("LoadingForm".equals(container.be())) {
            onLoadingContainerCreated(container);
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(container.be())) {
            onAddFavouriteSearchContainerCreated(container);
            currentContainer = null;
        } else if("CollectMeNowForm".equals(container.be())) {
            onCollectMeNowContainerCreated(container);
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(container.be())) {
            onRegistrationSuccessContainerCreated(container);
            currentContainer = null;
        } else if("AddressForm".equals(container.be())) {
            onAddressContainerCreated(container);
            currentContainer = null;
        } else if("SplashForm".equals(container.be())) {
            onSplashContainerCreated(container);
            currentContainer = null;
        } 
    }

    /**
     * Empty by default. It runs from b(j_2) for a container named "VehicleForm", with
     * currentContainer pointing at that container.
     */
    protected void onVehicleContainerCreated(j_2 container) {}

    protected void onProfileContainerCreated(j_2 container) {}

    protected void onAuthenticationContainerCreated(j_2 container) {}

    protected void onSubscribeContainerCreated(j_2 container) {}

    protected void onRegistrationFailureContainerCreated(j_2 container) {}

    protected void onGui1ContainerCreated(j_2 container) {}

    protected void onHomeForm2ContainerCreated(j_2 container) {}

    protected void onSuccessContainerCreated(j_2 container) {}

    protected void onCreditCardsContainerCreated(j_2 container) {}

    protected void onHomeContainerCreated(j_2 container) {}

    protected void onAddCreditCardContainerCreated(j_2 container) {}

    protected void onForgotPasswordContainerCreated(j_2 container) {}

    protected void onRegistrationContactContainerCreated(j_2 container) {}

    protected void onBookingContainerCreated(j_2 container) {}

    protected void onAddFavouriteContainerCreated(j_2 container) {}

    protected void onLoadingContainerCreated(j_2 container) {}

    protected void onAddFavouriteSearchContainerCreated(j_2 container) {}

    protected void onCollectMeNowContainerCreated(j_2 container) {}

    protected void onRegistrationSuccessContainerCreated(j_2 container) {}

    protected void onAddressContainerCreated(j_2 container) {}

    /**
     * Empty by default. It is the last container-created hook and is tested after every other
     * name.
     */
    protected void onSplashContainerCreated(j_2 container) {}

    /**
     * Dispatches to the per-form "ready" hook by form name.
     * @param f the form
     */
    @Override
    protected void g(p f) {
        // Unlike f(p), this dispatcher never sets currentContainer; its branches only clear it.
        // Inside a ready hook the no-argument getters therefore rely on their first lookup, unless
        // an earlier unmatched created dispatcher left a value.
        if("VehicleForm".equals(f.be())) {
            onVehicleFormReady(f);
            currentContainer = null;
        } else if("ProfileForm".equals(f.be())) {
            onProfileFormReady(f);
            currentContainer = null;
        } else if("AuthenticationForm".equals(f.be())) {
            onAuthenticationFormReady(f);
            currentContainer = null;
        } else if("SubscribeForm".equals(f.be())) {
            onSubscribeFormReady(f);
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(f.be())) {
            onRegistrationFailureFormReady(f);
            currentContainer = null;
        } else if("GUI 1".equals(f.be())) {
            onGui1FormReady(f);
            currentContainer = null;
        } else if("HomeForm2".equals(f.be())) {
            // For HomeForm2 the ready hook is onHomeForm2FormReady, which does carry the word
            // Form, unlike the shown and created hooks for the same form.
            onHomeForm2FormReady(f);
            currentContainer = null;
        } else if("SuccessForm".equals(f.be())) {
            onSuccessFormReady(f);
            currentContainer = null;
        } else if("CreditCardsForm".equals(f.be())) {
            onCreditCardsFormReady(f);
            currentContainer = null;
        } else if("HomeForm".equals(f.be())) {
            onHomeFormReady(f);
            currentContainer = null;
        } else if("AddCreditCardForm".equals(f.be())) {
            onAddCreditCardFormReady(f);
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(f.be())) {
            onForgotPasswordFormReady(f);
            currentContainer = null;
        } else if("RegistrationContactForm".equals(f.be())) {
            onRegistrationContactFormReady(f);
            currentContainer = null;
        } else if("BookingForm".equals(f.be())) {
            onBookingFormReady(f);
            currentContainer = null;
        } else if("AddFavouriteForm".equals(f.be())) {
            onAddFavouriteFormReady(f);
            currentContainer = null;
        } else if("LoadingForm".equals(f.be())) {
            onLoadingFormReady(f);
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(f.be())) {
            onAddFavouriteSearchFormReady(f);
            currentContainer = null;
        } else if("CollectMeNowForm".equals(f.be())) {
            onCollectMeNowFormReady(f);
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(f.be())) {
            onRegistrationSuccessFormReady(f);
            currentContainer = null;
        } else if("AddressForm".equals(f.be())) {
            onAddressFormReady(f);
            currentContainer = null;
        } else if("SplashForm".equals(f.be())) {
            onSplashFormReady(f);
            currentContainer = null;
        }
    }

    /**
     * Empty by default. On the build-by-name startup branch it runs after bH has been called on
     * the form and after the created hook has returned.
     */
    protected void onVehicleFormReady(p f) {}

    protected void onProfileFormReady(p f) {}

    protected void onAuthenticationFormReady(p f) {}

    protected void onSubscribeFormReady(p f) {}

    protected void onRegistrationFailureFormReady(p f) {}

    protected void onGui1FormReady(p f) {}

    /**
     * Empty by default. The doubled Form2Form spelling must be copied exactly by an override.
     */
    protected void onHomeForm2FormReady(p f) {}

    protected void onSuccessFormReady(p f) {}

    protected void onCreditCardsFormReady(p f) {}

    protected void onHomeFormReady(p f) {}

    protected void onAddCreditCardFormReady(p f) {}

    protected void onForgotPasswordFormReady(p f) {}

    protected void onRegistrationContactFormReady(p f) {}

    protected void onBookingFormReady(p f) {}

    protected void onAddFavouriteFormReady(p f) {}

    protected void onLoadingFormReady(p f) {}

    protected void onAddFavouriteSearchFormReady(p f) {}

    protected void onCollectMeNowFormReady(p f) {}

    protected void onRegistrationSuccessFormReady(p f) {}

    protected void onAddressFormReady(p f) {}

    /**
     * Empty by default. It is the ready hook reached for a form named exactly "SplashForm".
     */
    protected void onSplashFormReady(p f) {}

    /**
     * Dispatches to the per-form container "ready" hook by name.
     * @param container the container
     */
    @Override
    protected void c(j_2 container) {
        // Container counterpart of g(p): same names and order. It never sets currentContainer and
        // clears it only on a match.
        if("VehicleForm".equals(container.be())) {
            onVehicleContainerReady(container);
            currentContainer = null;
        } else if("ProfileForm".equals(container.be())) {
            onProfileContainerReady(container);
            currentContainer = null;
        } else if("AuthenticationForm".equals(container.be())) {
            onAuthenticationContainerReady(container);
            currentContainer = null;
        } else if("SubscribeForm".equals(container.be())) {
            onSubscribeContainerReady(container);
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(container.be())) {
            onRegistrationFailureContainerReady(container);
            currentContainer = null;
        } else if("GUI 1".equals(container.be())) {
            onGui1ContainerReady(container);
            currentContainer = null;
        } else if("HomeForm2".equals(container.be())) {
            // For HomeForm2 the container ready hook is onHomeForm2ContainerReady.
            onHomeForm2ContainerReady(container);
            currentContainer = null;
        } else if("SuccessForm".equals(container.be())) {
            onSuccessContainerReady(container);
            currentContainer = null;
        } else if("CreditCardsForm".equals(container.be())) {
            onCreditCardsContainerReady(container);
            currentContainer = null;
        } else if("HomeForm".equals(container.be())) {
            onHomeContainerReady(container);
            currentContainer = null;
        } else if("AddCreditCardForm".equals(container.be())) {
            onAddCreditCardContainerReady(container);
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(container.be())) {
            onForgotPasswordContainerReady(container);
            currentContainer = null;
        } else if("RegistrationContactForm".equals(container.be())) {
            onRegistrationContactContainerReady(container);
            currentContainer = null;
        } else if("BookingForm".equals(container.be())) {
            onBookingContainerReady(container);
            currentContainer = null;
        } else if("AddFavouriteForm".equals(container.be())) {
            onAddFavouriteContainerReady(container);
            currentContainer = null;
        } else if("LoadingForm".equals(container.be())) {
            onLoadingContainerReady(container);
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(container.be())) {
            onAddFavouriteSearchContainerReady(container);
            currentContainer = null;
        } else if("CollectMeNowForm".equals(container.be())) {
            onCollectMeNowContainerReady(container);
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(container.be())) {
            onRegistrationSuccessContainerReady(container);
            currentContainer = null;
        } else if("AddressForm".equals(container.be())) {
            onAddressContainerReady(container);
            currentContainer = null;
        } else if("SplashForm".equals(container.be())) {
            onSplashContainerReady(container);
            currentContainer = null;
        } 
    }

    /**
     * Empty by default. It is reached from c(j_2) for a container named "VehicleForm".
     */
    protected void onVehicleContainerReady(j_2 container) {}

    protected void onProfileContainerReady(j_2 container) {}

    protected void onAuthenticationContainerReady(j_2 container) {}

    protected void onSubscribeContainerReady(j_2 container) {}

    protected void onRegistrationFailureContainerReady(j_2 container) {}

    protected void onGui1ContainerReady(j_2 container) {}

    protected void onHomeForm2ContainerReady(j_2 container) {}

    protected void onSuccessContainerReady(j_2 container) {}

    protected void onCreditCardsContainerReady(j_2 container) {}

    protected void onHomeContainerReady(j_2 container) {}

    protected void onAddCreditCardContainerReady(j_2 container) {}

    protected void onForgotPasswordContainerReady(j_2 container) {}

    protected void onRegistrationContactContainerReady(j_2 container) {}

    protected void onBookingContainerReady(j_2 container) {}

    protected void onAddFavouriteContainerReady(j_2 container) {}

    protected void onLoadingContainerReady(j_2 container) {}

    protected void onAddFavouriteSearchContainerReady(j_2 container) {}

    protected void onCollectMeNowContainerReady(j_2 container) {}

    protected void onRegistrationSuccessContainerReady(j_2 container) {}

    protected void onAddressContainerReady(j_2 container) {}

    /**
     * Empty by default. It is the last container ready hook in the chain.
     */
    protected void onSplashContainerReady(j_2 container) {}

    /**
     * Dispatches to the per-form hook by form name.
     * @param rootName the form name
     */
    @Override
    protected void g(String rootName) {
        // This dispatcher receives only a name, so its hooks take no argument. A null rootName
        // matches nothing and throws nothing, because each test calls equals on the literal.
        if("VehicleForm".equals(rootName)) {
            onVehicleFormEntered();
            currentContainer = null;
        } else if("ProfileForm".equals(rootName)) {
            onProfileFormEntered();
            currentContainer = null;
        } else if("AuthenticationForm".equals(rootName)) {
            onAuthenticationFormEntered();
            currentContainer = null;
        } else if("SubscribeForm".equals(rootName)) {
            onSubscribeFormEntered();
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(rootName)) {
            onRegistrationFailureFormEntered();
            currentContainer = null;
        } else if("GUI 1".equals(rootName)) {
            onGui1FormEntered();
            currentContainer = null;
        } else if("HomeForm2".equals(rootName)) {
            // For HomeForm2 the entered hook is onHomeForm2Entered, with no Form between the digit
            // and Entered.
            onHomeForm2Entered();
            currentContainer = null;
        } else if("SuccessForm".equals(rootName)) {
            onSuccessFormEntered();
            currentContainer = null;
        } else if("CreditCardsForm".equals(rootName)) {
            onCreditCardsFormEntered();
            currentContainer = null;
        } else if("HomeForm".equals(rootName)) {
            onHomeFormEntered();
            currentContainer = null;
        } else if("AddCreditCardForm".equals(rootName)) {
            onAddCreditCardFormEntered();
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(rootName)) {
            onForgotPasswordFormEntered();
            currentContainer = null;
        } else if("RegistrationContactForm".equals(rootName)) {
            onRegistrationContactFormEntered();
            currentContainer = null;
        } else if("BookingForm".equals(rootName)) {
            onBookingFormEntered();
            currentContainer = null;
        } else if("AddFavouriteForm".equals(rootName)) {
            onAddFavouriteFormEntered();
            currentContainer = null;
        } else if("LoadingForm".equals(rootName)) {
            onLoadingFormEntered();
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(rootName)) {
            onAddFavouriteSearchFormEntered();
            currentContainer = null;
        } else if("CollectMeNowForm".equals(rootName)) {
            onCollectMeNowFormEntered();
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(rootName)) {
            onRegistrationSuccessFormEntered();
            currentContainer = null;
        } else if("AddressForm".equals(rootName)) {
            onAddressFormEntered();
            currentContainer = null;
        } else if("SplashForm".equals(rootName)) {
            onSplashFormEntered();
            currentContainer = null;
        } 
    }

    /**
     * Empty by default. Because it gets no form, an override that needs one must look it up
     * itself, for example through the no-argument getters.
     */
    protected void onVehicleFormEntered() {}

    protected void onProfileFormEntered() {}

    protected void onAuthenticationFormEntered() {}

    protected void onSubscribeFormEntered() {}

    protected void onRegistrationFailureFormEntered() {}

    protected void onGui1FormEntered() {}

    protected void onHomeForm2Entered() {}

    protected void onSuccessFormEntered() {}

    protected void onCreditCardsFormEntered() {}

    protected void onHomeFormEntered() {}

    protected void onAddCreditCardFormEntered() {}

    protected void onForgotPasswordFormEntered() {}

    protected void onRegistrationContactFormEntered() {}

    protected void onBookingFormEntered() {}

    protected void onAddFavouriteFormEntered() {}

    protected void onLoadingFormEntered() {}

    protected void onAddFavouriteSearchFormEntered() {}

    protected void onCollectMeNowFormEntered() {}

    protected void onRegistrationSuccessFormEntered() {}

    protected void onAddressFormEntered() {}

    /**
     * Empty by default. It is reached when the root name is exactly "SplashForm".
     */
    protected void onSplashFormEntered() {}

    /**
     * Lets the per-form hook add to the properties table built by the superclass.
     * @param f the form
     * @return the properties table
     */
    @Override
    protected Hashtable b(p f) {
        // The superclass builds the table first. The hook adds to that same object, which is
        // returned whether or not a branch matched. A key put by the hook replaces a superclass
        // entry with the same key, and Hashtable throws NullPointerException for a null key or
        // value.
        Hashtable h = super.b(f);
        if("VehicleForm".equals(f.be())) {
            addVehicleFormState(f, h);
            currentContainer = null;
        } else if("ProfileForm".equals(f.be())) {
            addProfileFormState(f, h);
            currentContainer = null;
        } else if("AuthenticationForm".equals(f.be())) {
            addAuthenticationFormState(f, h);
            currentContainer = null;
        } else if("SubscribeForm".equals(f.be())) {
            addSubscribeFormState(f, h);
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(f.be())) {
            addRegistrationFailureFormState(f, h);
            currentContainer = null;
        } else if("GUI 1".equals(f.be())) {
            addGui1FormState(f, h);
            currentContainer = null;
        } else if("HomeForm2".equals(f.be())) {
            // For HomeForm2 the hook is addHomeForm2State, without Form before State.
            addHomeForm2State(f, h);
            currentContainer = null;
        } else if("SuccessForm".equals(f.be())) {
            addSuccessFormState(f, h);
            currentContainer = null;
        } else if("CreditCardsForm".equals(f.be())) {
            addCreditCardsFormState(f, h);
            currentContainer = null;
        } else if("HomeForm".equals(f.be())) {
            addHomeFormState(f, h);
            currentContainer = null;
        } else if("AddCreditCardForm".equals(f.be())) {
            addAddCreditCardFormState(f, h);
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(f.be())) {
            addForgotPasswordFormState(f, h);
            currentContainer = null;
        } else if("RegistrationContactForm".equals(f.be())) {
            addRegistrationContactFormState(f, h);
            currentContainer = null;
        } else if("BookingForm".equals(f.be())) {
            addBookingFormState(f, h);
            currentContainer = null;
        } else if("AddFavouriteForm".equals(f.be())) {
            addAddFavouriteFormState(f, h);
            currentContainer = null;
        } else if("LoadingForm".equals(f.be())) {
            addLoadingFormState(f, h);
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(f.be())) {
            addAddFavouriteSearchFormState(f, h);
            currentContainer = null;
        } else if("CollectMeNowForm".equals(f.be())) {
            addCollectMeNowFormState(f, h);
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(f.be())) {
            addRegistrationSuccessFormState(f, h);
            currentContainer = null;
        } else if("AddressForm".equals(f.be())) {
            addAddressFormState(f, h);
            currentContainer = null;
        } else if("SplashForm".equals(f.be())) {
            addSplashFormState(f, h);
            currentContainer = null;
        } 
        // The table returned is the one super.b produced, with any additions from the matched
        // hook.
        return h;
    }

    /**
     * Empty by default. It receives the table returned by super.b, so anything put here becomes
     * part of the returned table.
     */
    protected void addVehicleFormState(p f, Hashtable h) {}

    protected void addProfileFormState(p f, Hashtable h) {}

    protected void addAuthenticationFormState(p f, Hashtable h) {}

    protected void addSubscribeFormState(p f, Hashtable h) {}

    protected void addRegistrationFailureFormState(p f, Hashtable h) {}

    protected void addGui1FormState(p f, Hashtable h) {}

    protected void addHomeForm2State(p f, Hashtable h) {}

    protected void addSuccessFormState(p f, Hashtable h) {}

    protected void addCreditCardsFormState(p f, Hashtable h) {}

    protected void addHomeFormState(p f, Hashtable h) {}

    protected void addAddCreditCardFormState(p f, Hashtable h) {}

    protected void addForgotPasswordFormState(p f, Hashtable h) {}

    protected void addRegistrationContactFormState(p f, Hashtable h) {}

    protected void addBookingFormState(p f, Hashtable h) {}

    protected void addAddFavouriteFormState(p f, Hashtable h) {}

    protected void addLoadingFormState(p f, Hashtable h) {}

    protected void addAddFavouriteSearchFormState(p f, Hashtable h) {}

    protected void addCollectMeNowFormState(p f, Hashtable h) {}

    protected void addRegistrationSuccessFormState(p f, Hashtable h) {}

    protected void addAddressFormState(p f, Hashtable h) {}

    /**
     * Empty by default. It is the last state hook in the chain.
     */
    protected void addSplashFormState(p f, Hashtable h) {}

    /**
     * Runs the superclass handling of the properties table, then the per-form hook.
     * @param f the form
     * @param h the properties table
     */
    @Override
    protected void a(p f, Hashtable h) {
        // Superclass handling runs before the hook, so the hook sees f after the superclass has
        // processed h. On any state that both touch, the hook has the final effect.
        super.a(f, h);
        if("VehicleForm".equals(f.be())) {
            addVehicleFormExtras(f, h);
            currentContainer = null;
        } else if("ProfileForm".equals(f.be())) {
            addProfileFormExtras(f, h);
            currentContainer = null;
        } else if("AuthenticationForm".equals(f.be())) {
            addAuthenticationFormExtras(f, h);
            currentContainer = null;
        } else if("SubscribeForm".equals(f.be())) {
            addSubscribeFormExtras(f, h);
            currentContainer = null;
        } else if("RegistrationFailureForm".equals(f.be())) {
            addRegistrationFailureFormExtras(f, h);
            currentContainer = null;
        } else if("GUI 1".equals(f.be())) {
            addGui1FormExtras(f, h);
            currentContainer = null;
        } else if("HomeForm2".equals(f.be())) {
            // For HomeForm2 the hook is addHomeForm2Extras, following the same spelling as the
            // state hook.
            addHomeForm2Extras(f, h);
            currentContainer = null;
        } else if("SuccessForm".equals(f.be())) {
            addSuccessFormExtras(f, h);
            currentContainer = null;
        } else if("CreditCardsForm".equals(f.be())) {
            addCreditCardsFormExtras(f, h);
            currentContainer = null;
        } else if("HomeForm".equals(f.be())) {
            addHomeFormExtras(f, h);
            currentContainer = null;
        } else if("AddCreditCardForm".equals(f.be())) {
            addAddCreditCardFormExtras(f, h);
            currentContainer = null;
        } else if("ForgotPasswordForm".equals(f.be())) {
            addForgotPasswordFormExtras(f, h);
            currentContainer = null;
        } else if("RegistrationContactForm".equals(f.be())) {
            addRegistrationContactFormExtras(f, h);
            currentContainer = null;
        } else if("BookingForm".equals(f.be())) {
            addBookingFormExtras(f, h);
            currentContainer = null;
        } else if("AddFavouriteForm".equals(f.be())) {
            addAddFavouriteFormExtras(f, h);
            currentContainer = null;
        } else if("LoadingForm".equals(f.be())) {
            addLoadingFormExtras(f, h);
            currentContainer = null;
        } else if("AddFavouriteSearchForm".equals(f.be())) {
            addAddFavouriteSearchFormExtras(f, h);
            currentContainer = null;
        } else if("CollectMeNowForm".equals(f.be())) {
            addCollectMeNowFormExtras(f, h);
            currentContainer = null;
        } else if("RegistrationSuccessForm".equals(f.be())) {
            addRegistrationSuccessFormExtras(f, h);
            currentContainer = null;
        } else if("AddressForm".equals(f.be())) {
            addAddressFormExtras(f, h);
            currentContainer = null;
        } else if("SplashForm".equals(f.be())) {
            addSplashFormExtras(f, h);
            currentContainer = null;
        } 
    }

    /**
     * Empty by default. It runs after super.a has handled the form and the table.
     */
    protected void addVehicleFormExtras(p f, Hashtable h) {}

    protected void addProfileFormExtras(p f, Hashtable h) {}

    protected void addAuthenticationFormExtras(p f, Hashtable h) {}

    protected void addSubscribeFormExtras(p f, Hashtable h) {}

    protected void addRegistrationFailureFormExtras(p f, Hashtable h) {}

    protected void addGui1FormExtras(p f, Hashtable h) {}

    protected void addHomeForm2Extras(p f, Hashtable h) {}

    protected void addSuccessFormExtras(p f, Hashtable h) {}

    protected void addCreditCardsFormExtras(p f, Hashtable h) {}

    protected void addHomeFormExtras(p f, Hashtable h) {}

    protected void addAddCreditCardFormExtras(p f, Hashtable h) {}

    protected void addForgotPasswordFormExtras(p f, Hashtable h) {}

    protected void addRegistrationContactFormExtras(p f, Hashtable h) {}

    protected void addBookingFormExtras(p f, Hashtable h) {}

    protected void addAddFavouriteFormExtras(p f, Hashtable h) {}

    protected void addLoadingFormExtras(p f, Hashtable h) {}

    protected void addAddFavouriteSearchFormExtras(p f, Hashtable h) {}

    protected void addCollectMeNowFormExtras(p f, Hashtable h) {}

    protected void addRegistrationSuccessFormExtras(p f, Hashtable h) {}

    protected void addAddressFormExtras(p f, Hashtable h) {}

    /**
     * Empty by default. It is the last extras hook in the chain.
     */
    protected void addSplashFormExtras(p f, Hashtable h) {}

    /**
     * Dispatches combo box components to their hooks by name; others go to the superclass.
     * @param component the component
     */
    @Override
    protected boolean a(u component) {
        // be() is read once and tested against four names. These tests ignore which form holds the
        // component, so two forms that each have a "CityComboBox" share validateCityComboBox.
        String name = component.be();
        if("ComboBox".equals(name)) {
            // A matched name returns the hook's value directly and never reaches super.a. The
            // default false therefore takes the place of whatever the superclass would have
            // returned.
            return validateComboBox(component);
        } else if("ColourComboBox".equals(name)) {
            return validateColourComboBox(component);
        } else if("CityComboBox".equals(name)) {
            return validateCityComboBox(component);
        } else if("ManufacturerComboBox".equals(name)) {
            return validateManufacturerComboBox(component);
        }
        // Every other name, including null, is left to the superclass.
        return super.a(component);
    }

    /**
     * Returns false by default. Override it to answer for components named exactly "ComboBox",
     * whichever form holds them.
     */
    protected boolean validateComboBox(u component) { return false; }

    /**
     * Returns false by default for any component named "ColourComboBox".
     */
    protected boolean validateColourComboBox(u component) { return false; }

    /**
     * Returns false by default for any component named "CityComboBox".
     */
    protected boolean validateCityComboBox(u component) { return false; }

    /**
     * Returns false by default for any component named "ManufacturerComboBox".
     */
    protected boolean validateManufacturerComboBox(u component) { return false; }

    /**
     * Dispatches an event to the hook for its form and component. When the component sits
     * inside a container of a subclass, that container is treated as the source.
     */
    @Override
    protected void a(h_2 sourceComponent, com.codename1.o.b.a_2 event) {
        // The root is resolved from the component passed in, before any substitution below. A null
        // root means no hook is called at all and nothing is passed to the superclass.
        j_2 rootContainer = c(sourceComponent);
        if(rootContainer != null) {
            // rootName comes from the root, not from the source. So the form name selects the
            // group, and the component name, possibly that of the lead parent, selects the
            // handler.
            String rootName = rootContainer.be();
            // The test reads the ag().G() chain once here, and the assignment calls the same chain
            // again.
            j_2 leadParent = sourceComponent.ag().G();
            // getClass() is compared by exact class. Any lead parent whose class is not exactly j_2,
            // including subclasses of it, replaces the source component, so the names below are
            // then tested against that lead parent.
            if(leadParent != null && leadParent.getClass() != j_2.class) {
                sourceComponent = sourceComponent.ag().G();
            }
            // A null root name skips every group silently.
            if(rootName != null) {
                // Each group is a plain if rather than else-if, but at most one can match because
                // rootName equals only one literal. Inside a group the first matching component
                // name calls its handler and returns. A name that matches nothing falls through to
                // the end with no handler and no superclass call.
                if(rootName.equals("VehicleForm")) {
                    if("Button".equals(sourceComponent.be())) {
                        handleVehicleButton(sourceComponent, event);
                        return;
                    }
                    if("ManufacturerComboBox".equals(sourceComponent.be())) {
                        handleVehicleManufacturerComboBox(sourceComponent, event);
                        return;
                    }
                    if("ColourComboBox".equals(sourceComponent.be())) {
                        handleVehicleColourComboBox(sourceComponent, event);
                        return;
                    }
                    if("Button2".equals(sourceComponent.be())) {
                        handleVehicleButton2(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleVehicleButton1(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("ProfileForm")) {
                    if("FirstNameTextField".equals(sourceComponent.be())) {
                        handleProfileFirstNameTextField(sourceComponent, event);
                        return;
                    }
                    if("SurnameTextField".equals(sourceComponent.be())) {
                        handleProfileSurnameTextField(sourceComponent, event);
                        return;
                    }
                    // In this group ContactCellularTextField goes to
                    // handleProfileContactCellularTextField. The registration contact group maps
                    // the same name to a handler that drops the word Contact.
                    if("ContactCellularTextField".equals(sourceComponent.be())) {
                        handleProfileContactCellularTextField(sourceComponent, event);
                        return;
                    }
                    if("EmailAddressTextField".equals(sourceComponent.be())) {
                        handleProfileEmailAddressTextField(sourceComponent, event);
                        return;
                    }
                    if("PasswordTextField".equals(sourceComponent.be())) {
                        handleProfilePasswordTextField(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleProfileButton1(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleProfileButton(sourceComponent, event);
                        return;
                    }
                }
                // This group routes seven names. RegisterButton is one of them and also has its
                // own getter.
                if(rootName.equals("AuthenticationForm")) {
                    if("UserNameTextField".equals(sourceComponent.be())) {
                        handleAuthenticationUserNameTextField(sourceComponent, event);
                        return;
                    }
                    if("PasswordTextField".equals(sourceComponent.be())) {
                        handleAuthenticationPasswordTextField(sourceComponent, event);
                        return;
                    }
                    if("CheckBox".equals(sourceComponent.be())) {
                        handleAuthenticationCheckBox(sourceComponent, event);
                        return;
                    }
                    if("LoginButton".equals(sourceComponent.be())) {
                        handleAuthenticationLoginButton(sourceComponent, event);
                        return;
                    }
                    if("ForgotButton".equals(sourceComponent.be())) {
                        handleAuthenticationForgotButton(sourceComponent, event);
                        return;
                    }
                    if("AssistanceButton".equals(sourceComponent.be())) {
                        handleAuthenticationAssistanceButton(sourceComponent, event);
                        return;
                    }
                    if("RegisterButton".equals(sourceComponent.be())) {
                        handleAuthenticationRegisterButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("SubscribeForm")) {
                    if("Button1".equals(sourceComponent.be())) {
                        handleSubscribeButton1(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleSubscribeButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("RegistrationFailureForm")) {
                    if("Button".equals(sourceComponent.be())) {
                        handleRegistrationFailureButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("GUI 1")) {
                    // The component named "ComboBox" here reaches handleGui1ComboBox. Its
                    // validation goes through validateComboBox in a(u), separately from this event
                    // routing.
                    if("ComboBox".equals(sourceComponent.be())) {
                        handleGui1ComboBox(sourceComponent, event);
                        return;
                    }
                }
                // The HomeForm2 group routes five MultiButton names. Each test is exact, so the
                // numbered buttons never reach the plain MultiButton handler.
                if(rootName.equals("HomeForm2")) {
                    if("TextArea".equals(sourceComponent.be())) {
                        handleHomeForm2TextArea(sourceComponent, event);
                        return;
                    }
                    if("MultiButton".equals(sourceComponent.be())) {
                        handleHomeForm2MultiButton(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleHomeForm2Button(sourceComponent, event);
                        return;
                    }
                    if("MultiButton2".equals(sourceComponent.be())) {
                        handleHomeForm2MultiButton2(sourceComponent, event);
                        return;
                    }
                    if("MultiButton4".equals(sourceComponent.be())) {
                        handleHomeForm2MultiButton4(sourceComponent, event);
                        return;
                    }
                    if("MultiButton1".equals(sourceComponent.be())) {
                        handleHomeForm2MultiButton1(sourceComponent, event);
                        return;
                    }
                    if("MultiButton3".equals(sourceComponent.be())) {
                        handleHomeForm2MultiButton3(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("SuccessForm")) {
                    if("Button".equals(sourceComponent.be())) {
                        handleSuccessButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("CreditCardsForm")) {
                    if("Button1".equals(sourceComponent.be())) {
                        handleCreditCardsButton1(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleCreditCardsButton(sourceComponent, event);
                        return;
                    }
                }
                // HomeForm and HomeForm2 have separate groups. An event under one root never
                // reaches the other's handlers.
                if(rootName.equals("HomeForm")) {
                    if("CollectButton".equals(sourceComponent.be())) {
                        handleHomeCollectButton(sourceComponent, event);
                        return;
                    }
                    if("BookingButton1".equals(sourceComponent.be())) {
                        handleHomeBookingButton1(sourceComponent, event);
                        return;
                    }
                    if("BookingButton".equals(sourceComponent.be())) {
                        handleHomeBookingButton(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleHomeButton1(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("ForgotPasswordForm")) {
                    if("EmailAddressTextField".equals(sourceComponent.be())) {
                        handleForgotPasswordEmailAddressTextField(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleForgotPasswordButton1(sourceComponent, event);
                        return;
                    }
                    if("PasswordResetRequestButton".equals(sourceComponent.be())) {
                        handleForgotPasswordPasswordResetRequestButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("RegistrationContactForm")) {
                    if("FirstNameTextField".equals(sourceComponent.be())) {
                        handleRegistrationContactFirstNameTextField(sourceComponent, event);
                        return;
                    }
                    if("SurnameTextField".equals(sourceComponent.be())) {
                        handleRegistrationContactSurnameTextField(sourceComponent, event);
                        return;
                    }
                    // Here ContactCellularTextField goes to
                    // handleRegistrationContactCellularTextField, whose name lacks the second
                    // Contact.
                    if("ContactCellularTextField".equals(sourceComponent.be())) {
                        handleRegistrationContactCellularTextField(sourceComponent, event);
                        return;
                    }
                    if("EmailAddressTextField".equals(sourceComponent.be())) {
                        handleRegistrationContactEmailAddressTextField(sourceComponent, event);
                        return;
                    }
                    if("PasswordTextField".equals(sourceComponent.be())) {
                        handleRegistrationContactPasswordTextField(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleRegistrationContactButton1(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleRegistrationContactButton(sourceComponent, event);
                        return;
                    }
                }
                // The BookingForm group tests nine names. The two pickers are routed here by name
                // even though both share one class.
                if(rootName.equals("BookingForm")) {
                    if("DatePicker".equals(sourceComponent.be())) {
                        handleBookingDatePicker(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleBookingButton1(sourceComponent, event);
                        return;
                    }
                    if("TimePicker".equals(sourceComponent.be())) {
                        handleBookingTimePicker(sourceComponent, event);
                        return;
                    }
                    if("Button2".equals(sourceComponent.be())) {
                        handleBookingButton2(sourceComponent, event);
                        return;
                    }
                    if("CollectionAddressButton".equals(sourceComponent.be())) {
                        handleBookingCollectionAddressButton(sourceComponent, event);
                        return;
                    }
                    if("DropoffAddressButton".equals(sourceComponent.be())) {
                        handleBookingDropoffAddressButton(sourceComponent, event);
                        return;
                    }
                    if("VehicleDetailsButton".equals(sourceComponent.be())) {
                        handleBookingVehicleDetailsButton(sourceComponent, event);
                        return;
                    }
                    if("Button3".equals(sourceComponent.be())) {
                        handleBookingButton3(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleBookingButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("AddFavouriteForm")) {
                    if("DescriptionTextField".equals(sourceComponent.be())) {
                        handleAddFavouriteDescriptionTextField(sourceComponent, event);
                        return;
                    }
                    if("CityComboBox".equals(sourceComponent.be())) {
                        handleAddFavouriteCityComboBox(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleAddFavouriteButton1(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleAddFavouriteButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("AddFavouriteSearchForm")) {
                    // In AddFavouriteSearchForm the name SearchTextField goes to
                    // handleAddFavouriteSearchTextField. In AddressForm the same name goes to
                    // handleAddressSearchTextField.
                    if("SearchTextField".equals(sourceComponent.be())) {
                        handleAddFavouriteSearchTextField(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleAddFavouriteSearchButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("CollectMeNowForm")) {
                    if("Button1".equals(sourceComponent.be())) {
                        handleCollectMeNowButton1(sourceComponent, event);
                        return;
                    }
                    if("Button3".equals(sourceComponent.be())) {
                        handleCollectMeNowButton3(sourceComponent, event);
                        return;
                    }
                    if("DropoffAddressButton".equals(sourceComponent.be())) {
                        handleCollectMeNowDropoffAddressButton(sourceComponent, event);
                        return;
                    }
                    if("VehicleDetailsButton".equals(sourceComponent.be())) {
                        handleCollectMeNowVehicleDetailsButton(sourceComponent, event);
                        return;
                    }
                    if("Button2".equals(sourceComponent.be())) {
                        handleCollectMeNowButton2(sourceComponent, event);
                        return;
                    }
                    if("Button".equals(sourceComponent.be())) {
                        handleCollectMeNowButton(sourceComponent, event);
                        return;
                    }
                }
                if(rootName.equals("RegistrationSuccessForm")) {
                    if("Button".equals(sourceComponent.be())) {
                        handleRegistrationSuccessButton(sourceComponent, event);
                        return;
                    }
                }
                // AddressForm is the last group. AddCreditCardForm, LoadingForm and SplashForm
                // have no group, so events from their components reach no handler.
                if(rootName.equals("AddressForm")) {
                    if("Button".equals(sourceComponent.be())) {
                        handleAddressButton(sourceComponent, event);
                        return;
                    }
                    if("SearchTextField".equals(sourceComponent.be())) {
                        handleAddressSearchTextField(sourceComponent, event);
                        return;
                    }
                    if("Button2".equals(sourceComponent.be())) {
                        handleAddressButton2(sourceComponent, event);
                        return;
                    }
                    if("Button1".equals(sourceComponent.be())) {
                        handleAddressButton1(sourceComponent, event);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Empty by default. It is reached for a source named "Button" under a root named
     * "VehicleForm", where the source may be the lead parent substituted above.
     */
    protected void handleVehicleButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleVehicleManufacturerComboBox(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleVehicleColourComboBox(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleVehicleButton2(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleVehicleButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleProfileFirstNameTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleProfileSurnameTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleProfileContactCellularTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleProfileEmailAddressTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleProfilePasswordTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleProfileButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleProfileButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    /**
     * Empty by default. It is called for a component named "UserNameTextField" under a root named
     * "AuthenticationForm".
     */
    protected void handleAuthenticationUserNameTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAuthenticationPasswordTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAuthenticationCheckBox(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAuthenticationLoginButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAuthenticationForgotButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAuthenticationAssistanceButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAuthenticationRegisterButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleSubscribeButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleSubscribeButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationFailureButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    /**
     * Empty by default. Only the form named "GUI 1" routes to it.
     */
    protected void handleGui1ComboBox(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeForm2TextArea(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeForm2MultiButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeForm2Button(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeForm2MultiButton2(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeForm2MultiButton4(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeForm2MultiButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeForm2MultiButton3(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleSuccessButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCreditCardsButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCreditCardsButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    /**
     * Empty by default. It is reached for "CollectButton" under "HomeForm", the component that
     * getCollectButton also returns.
     */
    protected void handleHomeCollectButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeBookingButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeBookingButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleHomeButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleForgotPasswordEmailAddressTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleForgotPasswordButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleForgotPasswordPasswordResetRequestButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationContactFirstNameTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationContactSurnameTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationContactCellularTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationContactEmailAddressTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationContactPasswordTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationContactButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationContactButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    /**
     * Empty by default. It is called for "DatePicker" under "BookingForm". The component itself
     * can be fetched with getDatePicker.
     */
    protected void handleBookingDatePicker(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingTimePicker(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingButton2(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingCollectionAddressButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingDropoffAddressButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingVehicleDetailsButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingButton3(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleBookingButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAddFavouriteDescriptionTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAddFavouriteCityComboBox(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAddFavouriteButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAddFavouriteButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    /**
     * Empty by default. It is reached for "SearchTextField" under "AddFavouriteSearchForm" only.
     */
    protected void handleAddFavouriteSearchTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAddFavouriteSearchButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCollectMeNowButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCollectMeNowButton3(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCollectMeNowDropoffAddressButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCollectMeNowVehicleDetailsButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCollectMeNowButton2(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleCollectMeNowButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleRegistrationSuccessButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAddressButton(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    /**
     * Empty by default. It is reached for "SearchTextField" under "AddressForm" only.
     */
    protected void handleAddressSearchTextField(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    protected void handleAddressButton2(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

    /**
     * Empty by default. It is the last handler tested, for "Button1" under "AddressForm".
     */
    protected void handleAddressButton1(h_2 sourceComponent, com.codename1.o.b.a_2 event) {}

}
