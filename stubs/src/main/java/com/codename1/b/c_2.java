// Stand-in for Codename One's cloud.CustomProperty (obfuscated com.codename1.b.c_2).
package com.codename1.b;

public interface c_2 {

    // propertyValue(CloudObject, String): computes a missing property
    Object a(CloudObject obj, String propertyName);
}
