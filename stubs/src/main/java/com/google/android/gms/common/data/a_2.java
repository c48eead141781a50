// Stand-in for Google Play services' Freezable<T> (obfuscated com.google.android.gms.common.data.a_2): type only.
package com.google.android.gms.common.data;

public interface a_2<T> {
}
