// Stand-in for Codename One's impl.CodenameOneImplementation (obfuscated com.codename1.impl.a_2): keeps the push callback.
package com.codename1.impl;

public class a_2 {

    private static com.codename1.m.a_2 pushCallback;

    // setPushCallback(PushCallback)
    public static void a(com.codename1.m.a_2 callback) {
        pushCallback = callback;
    }
}
