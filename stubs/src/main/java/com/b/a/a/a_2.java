// Stand-in for the outside geocoding/directions helper: its result listener (obfuscated com.b.a.a.a_2).
package com.b.a.a;

public interface a_2 {
    void a(Object error);   // onError: the exception or message
    void b(Object result);  // onSuccess: the result object
}
