// Stand-in for Codename One's ui.layouts.BorderLayout (obfuscated com.codename1.o.e.a_2).
package com.codename1.o.e;

public class a_2 extends d_2 {

    public a_2() {
    }
}
