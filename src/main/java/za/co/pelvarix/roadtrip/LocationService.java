/*
 * Contract for checking whether location is enabled and for opening the settings screen that
 * changes it.
 */
package za.co.pelvarix.roadtrip;

public interface LocationService extends com.codename1.n.b_2 {
    boolean openLocationSettings();
    boolean isLocationEnabled();
}
