// Stand-in for Codename One's location.Location (obfuscated com.codename1.location.b_2).
package com.codename1.location;

public class b_2 {

    private double latitude;
    private double longitude;
    /**
     * There is no setter here, unlike Codename One's setAccuracy; only this package sets it.
     */
    float accuracy;

    public b_2() {
    }

    // getAccuracy()
    public float a() {
        return accuracy;
    }

    // getLatitude()
    public double b() {
        return latitude;
    }

    // setLatitude(double)
    public void b(double latitude) {
        this.latitude = latitude;
    }

    // getLongitude()
    public double c() {
        return longitude;
    }

    // setLongitude(double)
    public void c(double longitude) {
        this.longitude = longitude;
    }
}
