/*
 * Two operations on a client: a deprecated void one, and one returning a String.
 */
package com.google.android.gms.plus;

public interface a_2 {
    @Deprecated
    void a(com.google.android.gms.common.api.d_2 googleApiClient);

    String b(com.google.android.gms.common.api.d_2 googleApiClient);
}
