// Stand-in for Codename One's ui.geom.Dimension (obfuscated com.codename1.o.c.a_2).
package com.codename1.o.c;

public class a_2 {

    private final int width;
    private final int height;

    public a_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // getWidth()
    public int a() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
