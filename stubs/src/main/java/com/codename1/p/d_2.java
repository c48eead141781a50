// Stand-in for Codename One's util.StringUtil (obfuscated com.codename1.p.d_2).
package com.codename1.p;

public class d_2 {

    // replaceAll(source, pattern, replacement): literal, not a regex
    public static String a(String source, String pattern, String replacement) {
        return source.replace(pattern, replacement);
    }
}
