// Stand-in for Codename One's ui.layouts.BoxLayout (obfuscated com.codename1.o.e.b_2).
package com.codename1.o.e;

public class b_2 extends d_2 {

    private final int axis;

    // BoxLayout(int axis): 1 X_AXIS, 2 Y_AXIS
    public b_2(int axis) {
        this.axis = axis;
    }
}
