package za.co.pelvarix.roadtrip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.codename1.o.ae;
import com.codename1.o.af;
import com.codename1.o.b_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.p;
import com.codename1.o.t;

import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import forms.BookingStateMachine;
import za.co.pelvarix.roadtrip.state.AppSettings;

import stubs.server.StandInServer;

/**
 * Starts RoadTripStub under Robolectric and uses the app as a person would: waits for forms,
 * types into named fields, presses named buttons and answers dialogs.
 */
public final class AppDriver {
    /**
     * This bounds every wait and every thread join.
     */
    static final long TIMEOUT_MS = 40000;

    final ActivityController<RoadTripStub> controller;

    private AppDriver(ActivityController<RoadTripStub> controller) {
        this.controller = controller;
    }

    /** Starts the stand-in server afresh and the app as a new process with empty storage (no stored credentials). */
    static AppDriver start() {
        // The default fix is the same Sandton point that restart() uses.
        return start(gps -> fix(gps, -26.1076, 28.0567));
    }

    /** As start(), with the activity's LocationManager set up by gps. */
    static AppDriver start(Consumer<LocationManager> gps) {
        // The server is reset before the app is pointed at it, so no rows remain from an earlier
        // test.
        StandInServer.get().reset();
        StandInServer.get().pointAppAtServer();
        try {
            // A new temporary storage directory per start means no stored credentials are left
            // over, and it must be set before the app starts.
            System.setProperty("cn1.storage.dir", Files.createTempDirectory("cn1-storage").toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return restart(gps);
    }

    /** Starts the app again on the storage that is there, with a GPS fix in Sandton. */
    static AppDriver restart() {
        return restart(gps -> fix(gps, -26.1076, 28.0567));
    }

    /** Starts the app again as a new process; the activity's LocationManager is set up by gps before the app starts. */
    static AppDriver restart(Consumer<LocationManager> gps) {
        // The statics are cleared before the activity is built, so the new app starts as in a new
        // process.
        freshStatics();
        ActivityController<RoadTripStub> controller = Robolectric.buildActivity(RoadTripStub.class).create();
        // GPS is set up after create but before start, so the first location the app reads is this
        // one.
        gps.accept((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE));
        // The lifecycle steps run in Android's order: start, post-create, resume and then visible.
        return new AppDriver(controller.start().postCreate(null).resume().visible());
    }

    /** GPS on, with an accurate fix at that point. */
    static void fix(LocationManager gps, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // An accuracy of 10 metres makes this the accurate fix start() describes.
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).simulateLocation(fix);
    }

    /** Static fields outlive a test in Robolectric's sandbox: these start as in a new process. */
    private static void freshStatics() {
        ReflectionHelpers.setStaticField(RoadTripStub.class, "app", null);
        ReflectionHelpers.setStaticField(BookingManager.class, "listCache", null);
        ReflectionHelpers.setStaticField(AppSettings.class, "instance",
                ReflectionHelpers.callConstructor(AppSettings.class));
        ReflectionHelpers.setStaticField(BookingStateMachine.class, "serviceType", "Chauffeur");
        ReflectionHelpers.setStaticField(BookingStateMachine.class, "chauffeurMode", true);
        m.c().setCurrent(null);
    }

    /** HomeForm's 15-second polls (BookingStateMachine's one Thread subclass). */
    static java.util.List<Thread> pollThreads() {
        // Threads are matched by the class-name prefix of BookingStateMachine's nested classes.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith("forms.BookingStateMachine$")).toList();
    }

    /** Waits until no address lookup, server wait or map draw is under way and HomeForm's polls are asleep. */
    void settle() {
        waitFor("the app to settle", () -> {
            // Waiting on an empty task means everything already queued on the EDT has run.
            m.c().callSeriallyAndWait(() -> { });
            // TIMED_WAITING means a poll is in its sleep, not in the middle of a request.
            return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().matches("geo|invokeAndBlock"))
                    && pollThreads().stream().allMatch(t -> t.getState() == Thread.State.TIMED_WAITING);
        });
    }

    void stop() {
        controller.pause().stop().destroy();
        // This waits until the app reports that it has stopped.
        waitFor("the app to stop", () -> !m.b());
        // the process ends: with its EDT gone no poll starts, and each reads the flag after its interrupted sleep
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("EDT")) {
                join(t);
            }
        }
        // The flag is set before the interrupt, so each poll reads it when its sleep ends.
        ReflectionHelpers.setStaticField(BookingStateMachine.class, "pollingStopped", true);
        for (Thread poll : pollThreads()) {
            poll.interrupt();
            join(poll);
        }
    }

    private static void join(Thread t) {
        try {
            // A thread still running after the timeout is left running, and the test does not fail
            // here.
            t.join(TIMEOUT_MS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    p form() {
        return m.c().x();
    }

    String formName() {
        p f = form();
        return f == null ? null : f.be();
    }

    void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; current form " + formName());
            }
            // The main looper is idled on each turn so Android callbacks such as toasts and
            // location updates are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The looper is idled once more after the condition holds, so callbacks it triggered also
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    p waitForForm(String name) {
        waitFor("form " + name, () -> name.equals(formName()));
        return form();
    }

    h_2 find(String name) {
        return find(form(), name);
    }

    static h_2 find(h_2 c, String name) {
        // The search is depth first and returns the first component with that name; a null
        // container gives null.
        if (c == null || name.equals(c.be())) {
            return c;
        }
        if (c instanceof j_2) {
            for (int i = 0; i < ((j_2) c).bx(); i++) {
                h_2 found = find(((j_2) c).getComponentAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the named label. */
    String text(String name) {
        return ((t) find(name)).getText();
    }

    /** Runs a person's action on the EDT without waiting for what it starts. */
    void onEdt(Runnable r) {
        m.c().a(r);
    }

    void press(String name) {
        b_2 button = (b_2) find(name);
        onEdt(button::released);
    }

    void type(String name, String text) {
        af field = (af) find(name);
        onEdt(() -> field.type(text));
    }

    /** Types a member's e-mail and password on AuthenticationForm. */
    void fill(String email, String password) {
        waitForForm("AuthenticationForm");
        type("UserNameTextField", email);
        type("PasswordTextField", password);
    }

    /** Fills AuthenticationForm and presses LoginButton. */
    void logIn(String email, String password) {
        fill(email, password);
        press("LoginButton");
    }

    /** Fires the current form's command of that name (a side-menu entry). */
    void command(String name) {
        p f = form();
        for (int i = 0; i < f.getCommandCount(); i++) {
            com.codename1.o.g_2 cmd = f.getCommand(i);
            if (name.equals(cmd.getCommandName())) {
                onEdt(() -> cmd.a(new com.codename1.o.b.a_2(cmd)));
                return;
            }
        }
        throw new AssertionError("no command " + name + " on " + formName());
    }

    /** Waits for a dialog with a button of the given text (not the loading dialog) and presses it. */
    String answer(String buttonText) {
        waitFor("a dialog with " + buttonText, () -> form() instanceof l && find(form(), buttonText) != null);
        l dialog = (l) form();
        // The dialog's content is captured before the press, while it is still showing.
        String text = describe(dialog);
        b_2 button = (b_2) find(dialog, buttonText);
        onEdt(button::released);
        // This waits until any other form is current, not for a particular one.
        waitFor("the dialog to close", () -> form() != dialog);
        return text;
    }

    String waitForToast(String text) {
        // Only the latest toast is compared, so one replaced before a poll is missed.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        return text;
    }

    /** The form as the start prints it: each component's name, kind and text, nested. */
    static String describe(h_2 c) {
        StringBuilder out = new StringBuilder();
        describe(c, "", out);
        return out.toString();
    }

    private static void describe(h_2 c, String indent, StringBuilder out) {
        // Each line is the name or "-", the kind in brackets, then any non-empty text in quotes
        // and "(hidden)" when not visible.
        String text = c instanceof t ? ((t) c).getText() : c instanceof ae ? ((ae) c).y() : null;
        out.append(indent).append(c.be() == null ? "-" : c.be())
                .append(" [").append(com.codename1.o.j.f.getKindName(c.getClass())).append(']');
        if (text != null && !text.isEmpty()) {
            out.append(" \"").append(text).append('"');
        }
        if (!c.isVisible()) {
            out.append(" (hidden)");
        }
        out.append('\n');
        if (c instanceof j_2) {
            for (int i = 0; i < ((j_2) c).bx(); i++) {
                describe(((j_2) c).getComponentAt(i), indent + "  ", out);
            }
        }
    }
}
