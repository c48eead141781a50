// Stand-in for Codename One's social.GoogleImpl: sign-in services are not rebuilt.
package com.codename1.social;

public class GoogleImpl {

    public static void init() {
    }
}
