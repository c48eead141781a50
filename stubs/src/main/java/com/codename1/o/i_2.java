// Stand-in for Codename One's ui.ComponentGroup (obfuscated com.codename1.o.i_2): a Container.
package com.codename1.o;

public class i_2 extends j_2 {

    public i_2() {
        a_("ComponentGroup");
    }
}
