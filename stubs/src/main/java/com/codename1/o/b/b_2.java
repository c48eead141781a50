// Stand-in for Codename One's ui.events.ActionListener (obfuscated com.codename1.o.b.b_2).
package com.codename1.o.b;

public interface b_2 {

    // actionPerformed(ActionEvent)
    void a(a_2 evt);
}
