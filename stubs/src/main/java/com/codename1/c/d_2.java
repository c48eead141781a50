// Stand-in for Codename One's components.MultiButton (obfuscated com.codename1.c.d_2): only its class is used.
package com.codename1.c;

public class d_2 extends com.codename1.o.j_2 {

    public d_2() {
        a_("MultiButton");
    }
}
