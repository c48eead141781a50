// Stand-in for Codename One's ui.Button (obfuscated com.codename1.o.b_2): released() is a finger press.
package com.codename1.o;

public class b_2 extends t {

    private final com.codename1.o.j.c_2 listeners = new com.codename1.o.j.c_2();

    public b_2() {
        a_("Button");
    }

    public b_2(String text) {
        this();
        b(text);
    }

    // addActionListener(ActionListener)
    public void a(com.codename1.o.b.b_2 l) {
        listeners.a(l);
    }

    // a press: runs on the EDT (queued when called off it) and fires the listeners when enabled
    public void released() {
        onEdt(this::pressed);
    }

    void pressed() {
        if (isEnabled()) {
            listeners.a(new com.codename1.o.b.a_2(this));
        }
    }
}
