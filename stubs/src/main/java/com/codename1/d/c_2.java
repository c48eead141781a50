// Stand-in for Codename One's googlemaps.InternalNativeMapsImpl (obfuscated com.codename1.d.c_2): no native map here.
package com.codename1.d;

public class c_2 implements a_2 {

    public boolean g() {
        return false;
    }
}
