// Stand-in for Codename One's io.Storage (obfuscated com.codename1.e.h): entries are files in one folder,
// the Display property / system property "cn1.storage.dir", else java.io.tmpdir/cn1-storage.
package com.codename1.e;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class h {

    private static final h instance = new h();

    private h() {
    }

    // getInstance()
    public static h a() {
        return instance;
    }

    // entrySize(String): -1 when there is no such entry
    public int e(String name) {
        File f = file(name);
        return f.exists() ? (int) f.length() : -1;
    }

    // createOutputStream(String)
    public OutputStream f(String name) throws IOException {
        return new FileOutputStream(file(name));
    }

    // createInputStream(String)
    public InputStream g(String name) throws IOException {
        return new FileInputStream(file(name));
    }

    static File folder() {
        String dir = com.codename1.o.m.c().a("cn1.storage.dir", null);
        File f = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "cn1-storage");
        f.mkdirs();
        return f;
    }

    // entry names may be URLs: encode them into safe file names
    private static File file(String name) {
        return new File(folder(), URLEncoder.encode(name, StandardCharsets.UTF_8));
    }
}
