// Stand-in for Codename One's ui.Graphics (obfuscated com.codename1.o.q): nothing is drawn.
package com.codename1.o;

public class q {

    // drawImage(Image, int x, int y)
    public void a(r img, int x, int y) {
    }
}
