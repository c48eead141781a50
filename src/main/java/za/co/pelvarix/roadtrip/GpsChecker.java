/*
 * Checks and opens Android location settings through the activity from
 * AndroidNativeUtil.getActivity(). One method asks LocationManager whether the GPS provider is
 * enabled, and another launches the system location-source settings screen.
 */
package za.co.pelvarix.roadtrip;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.codename1.impl.android.AndroidNativeUtil;

public class GpsChecker {

    public boolean isGpsEnabled() {
        LocationManager lm = (LocationManager)AndroidNativeUtil.getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with only network location enabled reports
        // false.
        return lm
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean openLocationSettings() {
        // Stays false if getActivity or startActivity throws; the exception is swallowed, so
        // callers learn of the failure only through the return value.
        boolean result = false;
        try {
            AndroidNativeUtil
                    .getActivity()
                    .startActivity(
                    new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            result = true;
        } catch (Exception ex) {
        };
        return result;
    }

    public boolean isSupported() {
        return true;
    }
}
