// Stand-in for Codename One's ui.events.ActionEvent (obfuscated com.codename1.o.b.a_2).
package com.codename1.o.b;

public class a_2 {

    private final Object source;
    private volatile boolean consumed;

    public a_2(Object source) {
        this.source = source;
    }

    // getSource()
    public Object e() {
        return source;
    }

    // consume()
    public void i() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
