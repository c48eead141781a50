// Stand-in for Codename One's l10n.SimpleDateFormat (obfuscated com.codename1.g.f): hands on to java.text.SimpleDateFormat.
package com.codename1.g;

import java.util.Date;

public class f {

    private final java.text.SimpleDateFormat format;

    public f(String pattern) {
        format = new java.text.SimpleDateFormat(pattern);
    }

    // format(Date)
    public synchronized String a(Date date) {
        return format.format(date);
    }
}
