// Stand-in for Codename One's components.OnOffSwitch (obfuscated com.codename1.c.e): keeps the value and the
// on/off labels; released() is a person flipping it.
package com.codename1.c;

import com.codename1.o.b.b_2;
import com.codename1.o.m;

public class e extends com.codename1.o.j_2 {

    private final com.codename1.o.j.c_2 listeners = new com.codename1.o.j.c_2();
    private volatile boolean value;
    private String on = "ON";
    private String off = "OFF";

    public e() {
        a_("OnOffSwitch");
    }

    // setValue(boolean): no event, only a person's flip fires
    public void a(boolean value) {
        this.value = value;
    }

    // isValue()
    public boolean i() {
        return value;
    }

    // addActionListener / removeActionListener
    public void a(b_2 l) {
        listeners.a(l);
    }

    public void b(b_2 l) {
        listeners.b(l);
    }

    // setOn(String) / setOff(String)
    public void a(String text) {
        on = text;
    }

    public void b(String text) {
        off = text;
    }

    // a flip: runs on the EDT (queued when called off it), toggles the value and fires the listeners
    public void released() {
        Runnable flip = () -> {
            value = !value;
            listeners.a(new com.codename1.o.b.a_2(this));
        };
        if (!m.b() || m.c().isEdt()) {
            flip.run();
        } else {
            m.c().a(flip);
        }
    }
}
