// Stand-in for Google Play services' GoogleApiClient (obfuscated com.google.android.gms.common.api.d_2): type only.
package com.google.android.gms.common.api;

public abstract class d_2 {
}
