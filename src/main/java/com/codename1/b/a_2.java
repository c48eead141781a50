/*
 * Declares a callback given an h_2 node, a property name, and old and new values.
 */
package com.codename1.b;

import com.codename1.o.h_2;

public interface a_2
{
    public void a(h_2 node, String property, Object oldValue, Object newValue);
}
