/*
 * Runs the application lifecycle. start stores the app object, reads AppVersion, and registers two
 * listeners. It then loads the /theme resource into the static theme and strings fields, which
 * other classes read. pause records m.c().x() in current. resume calls bH on that value if one was
 * recorded; otherwise it passes strings to com.codename1.o.g.e.a().c and builds a
 * BookingStateMachine from /theme.
 */
package za.co.pelvarix.roadtrip;

import com.pridalio.Toast2;
import com.codename1.e.l;
import com.codename1.e.o;
import com.codename1.o.ab;
import com.codename1.o.b.a_2;
import com.codename1.o.b.b_2;
import com.codename1.o.j.e;
import com.codename1.o.m;
import com.codename1.o.p;

import java.io.IOException;
import java.util.Hashtable;

import forms.BookingStateMachine;

public class RoadTripApp {
    public static e theme;
	public static Object app;
    public static Hashtable<String, String> strings;
	private p current;
	private String appVersion;

	public void start(Object app) {
        this.app = app;

		appVersion = m.c().a("AppVersion", "0");

        // The first listener calls i on the event. It then logs lines labelled with the app
        // version, OS, error and current form, logs the throwable itself and finally calls l.b.
        m.c().a(new b_2() {
				public void a(a_2 evt) {
					evt.i();
					l.a("Exception in AppName version " + m.c().a("AppVersion", "Unknown"));
					l.a("OS " + m.c().U());
					l.a("Error " + evt.e());
					l.a("Current Form " + m.c().x().be());
					l.a((Throwable) evt.e());
					l.b();
				}
			});

        o.e().a(new b_2() {
            @Override
            public void a(a_2 evt) {
                // Reads error.connection from strings at the time the event fires, so the theme
                // must already have been loaded by start.
                Toast2.make(RoadTripApp.getApp(), RoadTripApp.strings.get("error.connection").toString(), 3000).show();
            }
        });

		try {
            theme = e.c("/theme");
            // Other classes look up their UI text by key in strings, which comes from the theme's
            // "Localization (L10N) 1" bundle for "en".
            strings = theme.a("Localization (L10N) 1", "en");
            com.codename1.o.g.e.a().a(theme.h(theme.c()[0]));
            m.c().i(8);
            com.codename1.o.g.e.a().b().a(ab.class);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

    public static Object getApp() {
        return RoadTripApp.app;
    }

	public void stop() {
	}

	public void resume() {
        // After a pause has stored a value, resume reuses it instead of constructing a new
        // BookingStateMachine.
        if (current != null){
            current.bH();
            return;
        }
        com.codename1.o.g.e.a().c(strings);
        new BookingStateMachine("/theme");
	}

	public void pause() {
        current = m.c().x();
	}

}
