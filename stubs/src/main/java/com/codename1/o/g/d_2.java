// Stand-in for Codename One's ui.plaf.Style (obfuscated com.codename1.o.g.d_2): no theme, so no padding unless set.
package com.codename1.o.g;

public class d_2 {

    private final int[] padding = new int[4];

    // getPadding(int side): 0 TOP, 1 LEFT, 2 BOTTOM, 3 RIGHT
    public int i(int side) {
        return padding[side];
    }

    public void setPadding(int side, int px) {
        padding[side] = px;
    }
}
