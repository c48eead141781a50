// Stand-in for Codename One's system.NativeLookup (obfuscated com.codename1.n.c_2): interface -> registered implementation.
package com.codename1.n;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {

    private static final Map<Class<?>, Class<?>> registry = new ConcurrentHashMap<>();

    // create(Class): a new instance of the registered implementation, null if none
    public static Object a(Class<?> type) {
        Class<?> impl = registry.get(type);
        if (impl == null) {
            return null;
        }
        try {
            Constructor<?> c = impl.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            com.codename1.e.l.a(e);
            return null;
        }
    }

    // register(Class, Class)
    public static void a(Class<?> type, Class<?> impl) {
        registry.put(type, impl);
    }
}
