// Stand-in for Codename One's ui.Label (obfuscated com.codename1.o.t): keeps text and icon.
package com.codename1.o;

public class t extends h_2 {

    private volatile String text = "";
    private volatile r icon;
    private boolean shouldLocalize = true;

    public t() {
        a_("Label");
    }

    public t(String text) {
        this();
        b(text);
    }

    public t(r icon) {
        this();
        d(icon);
    }

    // setText(String)
    public void b(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    // setIcon(Image)
    public void d(r icon) {
        this.icon = icon;
    }

    public r getIcon() {
        return icon;
    }

    // most likely setShouldLocalize(boolean)
    public void A(boolean value) {
        shouldLocalize = value;
    }
}
