// Stand-in for Codename One's ui.TextArea (obfuscated com.codename1.o.ae): keeps text and input constraint.
package com.codename1.o;

public class ae extends h_2 {

    private volatile String text = "";
    private int constraint;

    public ae() {
        a_("TextArea");
    }

    // getText()
    public String y() {
        return text;
    }

    // setText(String)
    public void b(String text) {
        this.text = text == null ? "" : text;
    }

    // setConstraint(int): 0 ANY, 65536 PASSWORD
    public void e(int constraint) {
        this.constraint = constraint;
    }

    public int getConstraint() {
        return constraint;
    }
}
