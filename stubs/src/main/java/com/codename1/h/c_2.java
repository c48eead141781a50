// Stand-in for Codename One's maps.Coord (obfuscated com.codename1.h.c_2).
package com.codename1.h;

public class c_2 {

    private final double latitude;
    private final double longitude;

    public c_2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // getLongitude()
    public double a() {
        return longitude;
    }

    // getLatitude()
    public double b() {
        return latitude;
    }
}
