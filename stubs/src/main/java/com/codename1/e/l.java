// Stand-in for Codename One's io.Log (obfuscated com.codename1.e.l): prints and keeps the log text in memory.
package com.codename1.e;

import java.io.PrintWriter;
import java.io.StringWriter;

public class l {

    private static final String[] LEVELS = {"DEBUG", "DEBUG", "INFO", "WARNING", "ERROR"};
    private static final StringBuilder log = new StringBuilder();

    public l() {
    }

    // p(String): at level DEBUG
    public static void a(String text) {
        a(text, 1);
    }

    // p(String, int level): 1 DEBUG, 2 INFO, 3 WARNING, 4 ERROR
    public static void a(String text, int level) {
        String name = level >= 0 && level < LEVELS.length ? LEVELS[level] : String.valueOf(level);
        String line = "[" + Thread.currentThread().getName() + "] " + name + " - " + text;
        System.out.println(line);
        append(line);
    }

    // e(Throwable)
    public static void a(Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        System.err.print(trace);
        append("[" + Thread.currentThread().getName() + "] EXCEPTION - " + trace);
    }

    // getLogContent()
    public static String a() {
        synchronized (log) {
            return log.toString();
        }
    }

    // sendLog(): nothing is sent anywhere, the request is only logged
    public static void b() {
        a("sendLog requested (the log is not sent)", 2);
    }

    private static void append(String line) {
        synchronized (log) {
            log.append(line).append('\n');
        }
    }
}
