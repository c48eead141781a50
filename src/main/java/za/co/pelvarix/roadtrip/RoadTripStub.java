/*
 * Hosts the shared RoadTripApp inside an Android activity and drives its lifecycle. onResume does
 * one-time display setup and class bindings, creates the static app if it is missing, and hands
 * the activity to com.codename1.o.m.c().a. run starts the app on an instance's first call; on
 * later calls it reshows the form saved by onPause, or else calls app.resume. onStop and onDestroy
 * post pause and stop as Runnables through the same m.c().a call, and every access to currentForm
 * happens under lock.
 */
package za.co.pelvarix.roadtrip;

import android.os.Bundle;
import android.view.KeyEvent;

import com.codename1.impl.android.AndroidNativeUtil;
import com.codename1.impl.android.CodenameOneActivity;
import com.codename1.location.AndroidLocationPlayServiceManager;

import java.util.ArrayList;

public class RoadTripStub extends CodenameOneActivity implements Runnable {

    private static RoadTripStub instance;
    private boolean firstRun = true;
    private boolean resumed;
    /**
     * Static so the app survives activity recreation; onResume builds it only while it is null.
     */
    private static RoadTripApp app;
    private static final Object lock = new Object();
    /**
     * Form captured in onPause; while it is non-null, run reshows it instead of calling
     * app.resume.
     */
    private com.codename1.o.p currentForm;

    public RoadTripStub() {
        instance = this;
    }
  

    @Override
    protected Object a() {
        return app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.codename1.o.m.c().b("IncludeGPlayServices", "true");
        AndroidNativeUtil.addLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
        // Init Google Play Services settings:
        com.codename1.social.GoogleImpl.init();
        AndroidNativeUtil.addLifecycleListener((com.codename1.impl.android.l)com.codename1.social.a_2.getInstance());
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        // Until m.b() reports the display as initialized, a resume sets the build properties and
        // binds three class pairs; both branches attach this activity through m.a.
        if(!com.codename1.o.m.b()){
            com.codename1.o.m.a((Object) this);
            com.codename1.o.m.c().b("build_key", "YOUR_BUILD_KEY");
            com.codename1.o.m.c().b("package_name", "za.co.pelvarix.roadtrip");
            com.codename1.o.m.c().b("built_by_user", "builder@mail.example");
            com.codename1.n.c_2.a(com.codename1.d.a_2.class, com.codename1.d.c_2.class);
            com.codename1.n.c_2.a(com.pridalio.Toaster.class, com.pridalio.ToasterImpl.class);
            com.codename1.n.c_2.a(LocationService.class, AndroidLocationService.class);
        }else{
            com.codename1.o.m.a((Object) this);
        }
        
        // Built only while the static field is null, so later activity instances reuse the same
        // app.
        if(app == null){
            app = new RoadTripApp();
            if(app instanceof com.codename1.m.a_2) {
                com.codename1.impl.a_2.a((com.codename1.m.a_2)app);
            }
        }
        
        if(app instanceof com.codename1.m.a_2) {
            com.codename1.impl.android.c_2.a((com.codename1.m.a_2)app, this);
        }
        
        com.codename1.o.m.c().a(this);
    }
   

    @Override
    protected void onPause() {
        super.onPause();
        synchronized(lock){
            currentForm = com.codename1.o.m.c().x();
        }
        resumed = false;
    }

    public void run() {
        // firstRun is per instance, so each new activity instance calls app.start once, even when
        // the static app already exists.
        if(firstRun) {
            firstRun = false;
            app.start(this);
            // q.b defaults to true here, so the registration below runs only until the flag has
            // been written as false.
            if(com.codename1.e.q.b("cn1_first_time_req", true)) {
                com.codename1.e.q.a("cn1_first_time_req", false);
                com.codename1.e.e r = new com.codename1.e.e() {
                    @Override protected void a(java.io.InputStream i) throws java.io.IOException {
                        // The response body is read as one long and saved under DeviceId__$; the
                        // two error callbacks ignore failures.
                        com.codename1.e.q.a("DeviceId__$", new java.io.DataInputStream(i).readLong());
                    }
                    @Override protected void a(int c, String m) {
                    }
                    @Override protected void a(Exception e) {
                    }
                };
                r.a(false);
                r.d(true);
                r.e(com.codename1.o.m.c().a("device.registrationUrl", "https://codename-one.appspot.com/registerDeviceServlet"));
                r.c("a", "Road Trip Bookings");
                r.c("b", "YOUR_BUILD_KEY");
                r.c("by", "builder@mail.example");
                r.c("p", "za.co.pelvarix.roadtrip");
                r.c("v", com.codename1.o.m.c().a("AppVersion", "0.1"));
                r.c("pl", com.codename1.o.m.c().U());
                r.c("u", "");
                com.codename1.e.o.e().b(r);
            }
        } else {
            synchronized(lock){
                // Reshowing a saved form returns early and skips app.resume; clearing the form
                // makes the next run resume normally.
                if(currentForm != null) {
                    if(currentForm instanceof com.codename1.o.l) {
                        ((com.codename1.o.l)currentForm).bI();
                    } else {
                        currentForm.bH();
                    }
                    d();
                    currentForm = null;
                    return;
                }
            }
        }
        app.resume();
    }

    @Override
    protected void onStop() { 
        super.onStop();
        // Only when f() returns false is the saved form dropped and pause posted.
        if(!f()){
            synchronized(lock){
                currentForm = null;
            }
            com.codename1.o.m.c().a(new Runnable() {
                public void run() {
                    app.pause();
                }
            });
            resumed = false;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.codename1.o.m.c().a(new Runnable() {
            public void run() {
                app.stop();
                // m.a() teardown is queued after app.stop inside the same Runnable.
                com.codename1.o.m.a();
            }
        });
        resumed = false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    public String i() {
        // Returns the four-character text null, not a null reference.
        return "null";
    }

    String[] whitelist = new String[] {};
    
    /**
     * With the empty whitelist shown, every uri yields false; the list copy only serves contains,
     * which compares by equals.
     */
    public boolean a(String uri) {
        ArrayList<String> a = new ArrayList<String>();
        for(String u : whitelist) {
            a.add(u);
        }
        return a.contains(uri);
    }
}
