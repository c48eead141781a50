// Stand-in for Codename One's ui.plaf.UIManager (obfuscated com.codename1.o.g.e): keeps the theme, the bundle and the look and feel.
package com.codename1.o.g;

import com.codename1.o.r;

import java.util.Hashtable;

public class e {
    private static e instance;
    private Hashtable themeProps = new Hashtable();
    private Hashtable bundle;
    private final b_2 lookAndFeel = new b_2();

    // getInstance
    public static synchronized e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    // setThemeProps
    public void a(Hashtable themeProps) {
        // Only stored, for d(name); UIManager.setThemeProps also builds the styles from it.
        this.themeProps = themeProps;
    }

    // getLookAndFeel
    public b_2 b() {
        return lookAndFeel;
    }

    // setBundle
    public void c(Hashtable bundle) {
        this.bundle = bundle;
    }

    // getThemeImageConstant: the theme value under "@" + name when it is an image
    public r d(String name) {
        Object value = themeProps == null ? null : themeProps.get("@" + name);
        return value instanceof r ? (r) value : null;
    }
}
