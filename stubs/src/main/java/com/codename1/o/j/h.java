// Stand-in for Codename One's ui.util.WeakHashMap (obfuscated com.codename1.o.j.h).
package com.codename1.o.j;

public class h<K, V> extends java.util.WeakHashMap<K, V> {

    public h() {
    }
}
