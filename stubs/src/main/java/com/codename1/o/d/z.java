// Stand-in for Codename One's ui.html.HTMLUtils (obfuscated com.codename1.o.d.z).
package com.codename1.o.d;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class z {

    // encodeString(String): percent-encoding (a space becomes %20)
    public static String a(String str) {
        return URLEncoder.encode(str, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
