// Stand-in for Codename One's impl.android.AndroidImplementation (obfuscated com.codename1.impl.android.c_2): no pushes arrive here.
package com.codename1.impl.android;

import android.content.Context;

public class c_2 {

    // firePendingPushes(PushCallback, Context): there are never pending pushes
    public static void a(com.codename1.m.a_2 callback, Context context) {
    }
}
