// Stand-in for Codename One's ui.animations.Animation (obfuscated com.codename1.o.a.a_2).
package com.codename1.o.a;

public interface a_2 {

    // animate()
    boolean d();

    // paint(Graphics)
    void a(com.codename1.o.q g);
}
