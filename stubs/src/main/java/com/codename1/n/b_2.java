// Stand-in for Codename One's system.NativeInterface (obfuscated com.codename1.n.b_2).
package com.codename1.n;

public interface b_2 {

    // isSupported()
    boolean g();
}
