// Stand-in for Codename One's ui.events.FocusListener (obfuscated com.codename1.o.b.e).
package com.codename1.o.b;

import com.codename1.o.h_2;

public interface e {

    // focusGained(Component)
    void a(h_2 cmp);

    // focusLost(Component)
    void b(h_2 cmp);
}
