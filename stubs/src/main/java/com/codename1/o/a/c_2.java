// Stand-in for Codename One's ui.animations.CommonTransitions (obfuscated com.codename1.o.a.c_2): nothing is animated.
package com.codename1.o.a;

public class c_2 {

    private c_2() {
    }

    // createEmpty()
    public static c_2 c() {
        return new c_2();
    }
}
