// Stand-in for Codename One's ui.layouts.FlowLayout (obfuscated com.codename1.o.e.c_2).
package com.codename1.o.e;

public class c_2 extends d_2 {

    public c_2() {
    }
}
