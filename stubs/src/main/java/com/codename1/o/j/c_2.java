// Stand-in for Codename One's ui.util.EventDispatcher (obfuscated com.codename1.o.j.c_2): keeps listeners and
// fires events to them on the EDT (a caller off the EDT waits until they ran, as in CN1; with no EDT running
// they run in the caller).
package com.codename1.o.j;

import com.codename1.o.m;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {

    private volatile List<Object> listeners;

    public c_2() {
    }

    // addListener(Object)
    public synchronized void a(Object listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // removeListener(Object)
    public synchronized void b(Object listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    // getListenerCollection(): null until the first listener is added
    public Collection a() {
        return listeners;
    }

    // fireActionEvent(ActionEvent): stops once a listener consumed the event
    public void a(com.codename1.o.b.a_2 ev) {
        List<Object> all = listeners;
        if (all == null) {
            return;
        }
        if (m.b() && !m.c().isEdt()) {
            m.c().callSeriallyAndWait(() -> a(ev));
            return;
        }
        for (Object l : all) {
            if (l instanceof com.codename1.o.b.b_2 listener) {
                listener.a(ev);
                if (ev.isConsumed()) {
                    return;
                }
            }
        }
    }

    // fireDataChangeEvent(int index, int type)
    public void a(int index, int type) {
        List<Object> all = listeners;
        if (all == null) {
            return;
        }
        if (m.b() && !m.c().isEdt()) {
            m.c().callSeriallyAndWait(() -> a(index, type));
            return;
        }
        for (Object l : all) {
            if (l instanceof com.codename1.o.b.d_2 listener) {
                listener.a(type, index);
            }
        }
    }
}
