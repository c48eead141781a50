// Stand-in for Codename One's ui.ComboBox (obfuscated com.codename1.o.f_2): a List showing one value.
package com.codename1.o;

public class f_2<T> extends u<T> {

    public f_2() {
        a_("ComboBox");
    }
}
