// Stand-in for Codename One's ui.TextField (obfuscated com.codename1.o.af): type() is a person typing.
package com.codename1.o;

public class af extends ae {

    private final com.codename1.o.j.c_2 dataListeners = new com.codename1.o.j.c_2();
    private final com.codename1.o.j.c_2 actionListeners = new com.codename1.o.j.c_2();

    public af() {
        a_("TextField");
    }

    // addDataChangedListener(DataChangedListener)
    public void a(com.codename1.o.b.d_2 l) {
        dataListeners.a(l);
    }

    public void addActionListener(com.codename1.o.b.b_2 l) {
        actionListeners.a(l);
    }

    // sets the text on the EDT (queued when called off it) and tells the data listeners (2 = CHANGED)
    public void type(String text) {
        onEdt(() -> {
            b(text);
            dataListeners.a(-1, 2);
        });
    }
}
