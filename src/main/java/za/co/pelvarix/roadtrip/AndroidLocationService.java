/*
 * Android implementation of LocationService that forwards every call to the GpsChecker created in
 * its constructor; g reports support through GpsChecker.isSupported.
 */
package za.co.pelvarix.roadtrip;

public class AndroidLocationService implements LocationService {
    private GpsChecker gpsChecker;

    public AndroidLocationService() {
        this.gpsChecker = new GpsChecker();
    }

    public boolean isLocationEnabled() {
        return gpsChecker.isGpsEnabled();
    }

    public boolean openLocationSettings() {
        return gpsChecker.openLocationSettings();
    }

    public boolean g() {
        return gpsChecker.isSupported();
    }
}
