// Stand-in for Codename One's util.Base64 (obfuscated com.codename1.p.a_2): hands on to java.util.Base64.
package com.codename1.p;

import java.util.Base64;

public class a_2 {

    // decode(byte[]); line breaks are tolerated
    public static byte[] a(byte[] in) {
        return Base64.getMimeDecoder().decode(in);
    }
}
