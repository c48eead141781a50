// Stand-in for Codename One's social.GoogleConnect (obfuscated com.codename1.social.a_2): sign-in is not rebuilt.
package com.codename1.social;

public class a_2 implements com.codename1.impl.android.l {

    private static final a_2 instance = new a_2();

    a_2() {
    }

    public static a_2 getInstance() {
        return instance;
    }
}
