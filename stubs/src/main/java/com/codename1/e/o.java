// Stand-in for Codename One's io.NetworkManager (obfuscated com.codename1.e.o): runs requests in the
// caller (blocking) or on one network thread (queued), and tells error listeners about failures.
package com.codename1.e;

import com.codename1.o.b.a_2;
import com.codename1.o.b.b_2;
import com.codename1.o.m;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class o {

    private static final o instance = new o();
    private final List<b_2> errorListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService networkThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Network Thread");
        t.setDaemon(true);
        return t;
    });

    private o() {
    }

    // getInstance()
    public static o e() {
        return instance;
    }

    // addToQueueAndWait(ConnectionRequest): on the EDT the request runs while the EDT keeps pumping
    public void a(e request) {
        if (m.c().isEdt()) {
            m.c().d(request::perform);
        } else {
            request.perform();
        }
    }

    // addErrorListener(ActionListener)
    public void a(b_2 listener) {
        errorListeners.add(listener);
    }

    // addToQueue(ConnectionRequest)
    public void b(e request) {
        networkThread.execute(request::perform);
    }

    // error listeners hear an event whose source is the failed request, on the EDT
    void fireError(e request) {
        Runnable fire = () -> {
            for (b_2 listener : errorListeners) {
                listener.a(new a_2(request));
            }
        };
        if (m.c().isEdt()) {
            fire.run();
        } else {
            m.c().a(fire);
        }
    }
}
