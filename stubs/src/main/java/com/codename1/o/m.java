// Stand-in for Codename One's ui.Display (obfuscated com.codename1.o.m): one EDT thread with a queue, the current
// form, properties, and the Android hand-offs (finish, ACTION_VIEW, ACTION_DIAL) on the activity given to init.
package com.codename1.o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.util.ArrayDeque;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class m {

    private static final m INSTANCE = new m();

    private final Object lock = new Object();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final com.codename1.o.j.c_2 errorHandlers = new com.codename1.o.j.c_2();
    private final Map<String, String> properties = new ConcurrentHashMap<>();
    private volatile Thread edt;
    private volatile Object context;
    private volatile p current;
    private volatile int commandBehavior;

    private m() {
    }

    // getInstance()
    public static m c() {
        return INSTANCE;
    }

    // init(Object): keeps the activity and starts the EDT if it is not running
    public static void a(Object ctx) {
        INSTANCE.context = ctx;
        synchronized (INSTANCE.lock) {
            if (INSTANCE.edt == null) {
                Thread t = new Thread(INSTANCE::loop, "EDT");
                t.setDaemon(true);
                INSTANCE.edt = t;
                t.start();
            }
        }
    }

    // isInitialized()
    public static boolean b() {
        return INSTANCE.edt != null;
    }

    // deinitialize(): the EDT ends after the task it is running
    public static void a() {
        synchronized (INSTANCE.lock) {
            INSTANCE.edt = null;
            INSTANCE.lock.notifyAll();
        }
    }

    public boolean isEdt() {
        return Thread.currentThread() == edt;
    }

    private void loop() {
        Thread self = Thread.currentThread();
        while (true) {
            Runnable task;
            synchronized (lock) {
                while (queue.isEmpty() && edt == self) {
                    waitOn(lock);
                }
                if (edt != self) {
                    return;
                }
                task = queue.poll();
            }
            runTask(task);
        }
    }

    private void runTask(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            com.codename1.o.b.a_2 ev = new com.codename1.o.b.a_2(t);
            try {
                errorHandlers.a(ev);
            } catch (Throwable inHandler) {
                inHandler.printStackTrace();
            }
            if (!ev.isConsumed()) {
                t.printStackTrace();
            }
        }
    }

    private static void waitOn(Object monitor) {
        try {
            monitor.wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // waits for the latch, not giving up on interrupts
    static void await(CountDownLatch latch) {
        boolean interrupted = false;
        while (latch.getCount() > 0) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    // callSerially(Runnable)
    public void a(Runnable r) {
        synchronized (lock) {
            queue.add(r);
            lock.notifyAll();
        }
    }

    // runs r on the EDT and waits; inline on the EDT (or when there is none)
    public void callSeriallyAndWait(Runnable r) {
        if (isEdt() || edt == null) {
            r.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        a(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        await(done);
    }

    // invokeAndBlock(Runnable): on the EDT, r runs on another thread while the EDT keeps serving its queue
    public void d(Runnable r) {
        if (!isEdt()) {
            r.run();
            return;
        }
        boolean[] done = {false};
        Thread worker = new Thread(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                com.codename1.e.l.a(t);
            } finally {
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }, "invokeAndBlock");
        worker.setDaemon(true);
        worker.start();
        while (true) {
            Runnable task;
            synchronized (lock) {
                while (queue.isEmpty() && !done[0]) {
                    waitOn(lock);
                }
                if (done[0]) {
                    return;
                }
                task = queue.poll();
            }
            runTask(task);
        }
    }

    // scheduleBackgroundTask(Runnable)
    public void b(Runnable r) {
        Thread t = new Thread(r, "Background");
        t.setDaemon(true);
        t.start();
    }

    // addEdtErrorHandler(ActionListener): hears exceptions thrown on the EDT (event source = the Throwable)
    public void a(com.codename1.o.b.b_2 handler) {
        errorHandlers.a(handler);
    }

    // getCurrent()
    public p x() {
        return current;
    }

    public void setCurrent(p form) {
        current = form;
    }

    // getProperty(String, String): set value, else the Java system property, else def
    public String a(String key, String def) {
        String value = properties.get(key);
        if (value == null) {
            value = System.getProperty(key);
        }
        return value != null ? value : def;
    }

    // setProperty(String, String)
    public void b(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    // getPlatformName()
    public String U() {
        return "and";
    }

    // getDeviceDensity(): CN1's DENSITY_* constant for the activity's screen
    public int M() {
        int dpi = context instanceof Context ctx ? ctx.getResources().getDisplayMetrics().densityDpi : DisplayMetrics.DENSITY_MEDIUM;
        // Only 20 to 70 in steps of ten come out here; Codename One also reports very low (10),
        // 560 dpi (65) and 4K (80).
        return dpi <= DisplayMetrics.DENSITY_LOW ? 20 : dpi <= DisplayMetrics.DENSITY_MEDIUM ? 30 : dpi <= DisplayMetrics.DENSITY_HIGH ? 40
                : dpi <= DisplayMetrics.DENSITY_XHIGH ? 50 : dpi <= DisplayMetrics.DENSITY_XXHIGH ? 60 : 70;
    }

    // getLocalizationManager()
    public com.codename1.g.d_2 W() {
        return new com.codename1.g.d_2();
    }

    // setCommandBehavior(int)
    public void i(int behavior) {
        // Only stored; nothing in this class reads it, whereas Codename One changes how commands
        // are shown.
        commandBehavior = behavior;
    }

    // exitApplication()
    public void K() {
        if (context instanceof Activity activity) {
            activity.finish();
        }
    }

    // execute(String url)
    public void b(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // dial(String phoneNumber)
    public void d(String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    private void startActivity(Intent intent) {
        if (context instanceof Activity activity) {
            activity.startActivity(intent);
        }
    }

    // notifyStatusBar(ticker, title, body, vibrate, flashLights, args): only logged
    public Object a(String tickerText, String title, String body, boolean vibrate, boolean flashLights, Hashtable args) {
        com.codename1.e.l.a("Status bar notification: " + title + " - " + body);
        // No notification is posted and the result is always null, unlike Codename One, which
        // shows one.
        return null;
    }
}
