// Stand-in for Codename One's io.Preferences (obfuscated com.codename1.e.q): a properties file
// "preferences.properties" in the storage folder.
package com.codename1.e;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class q {

    private q() {
    }

    // delete(String)
    public static synchronized void a(String key) {
        Properties p = load();
        p.remove(key);
        save(p);
    }

    // set(String, boolean)
    public static void a(String key, boolean value) {
        set(key, String.valueOf(value));
    }

    // set(String, String)
    public static void a(String key, String value) {
        set(key, value);
    }

    // set(String, long)
    public static void a(String key, long value) {
        set(key, String.valueOf(value));
    }

    // get(String, boolean)
    public static synchronized boolean b(String key, boolean def) {
        String v = load().getProperty(key);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    // get(String, String)
    public static synchronized String b(String key, String def) {
        return load().getProperty(key, def);
    }

    private static synchronized void set(String key, String value) {
        Properties p = load();
        if (value == null) {
            p.remove(key);
        } else {
            p.setProperty(key, value);
        }
        save(p);
    }

    private static File file() {
        return new File(h.folder(), "preferences.properties");
    }

    private static Properties load() {
        // Each call reads the whole file and each change rewrites it, with every value kept as
        // text; Codename One keeps its preferences in memory as typed objects in its storage.
        Properties p = new Properties();
        File f = file();
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return p;
    }

    private static void save(Properties p) {
        try (OutputStream out = new FileOutputStream(file())) {
            p.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
