// Stand-in for Codename One's googlemaps.InternalNativeMaps (obfuscated com.codename1.d.a_2): registration type only.
package com.codename1.d;

public interface a_2 extends com.codename1.n.b_2 {
}
