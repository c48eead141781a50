// Stand-in for Codename One's components.SpanLabel (obfuscated com.codename1.c.f): keeps its text.
package com.codename1.c;

public class f extends com.codename1.o.j_2 {

    private volatile String text = "";

    public f() {
        a_("Container");
    }

    // setText(String)
    public void c(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
