// Stand-in for Codename One's maps.MapListener (obfuscated com.codename1.h.f).
package com.codename1.h;

public interface f {

    // mapPositionUpdated(Component source, int zoom, Coord center)
    void a(com.codename1.o.h_2 source, int zoom, c_2 center);
}
