// Stand-in for Codename One's ui.events.DataChangedListener (obfuscated com.codename1.o.b.d_2).
// Types as in CN1: 0 REMOVED, 1 ADDED, 2 CHANGED.
package com.codename1.o.b;

public interface d_2 {

    // dataChanged(int type, int index)
    void a(int type, int index);
}
