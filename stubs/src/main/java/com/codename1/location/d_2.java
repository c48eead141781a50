// Stand-in for Codename One's location.LocationManager (obfuscated com.codename1.location.d_2): reads the
// last GPS fix from the Android host's LocationManager of the current activity.
package com.codename1.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.codename1.impl.android.AndroidNativeUtil;

import java.io.IOException;

public abstract class d_2 {

    // null when there is no activity or it has no location service
    public static d_2 getLocationManager() {
        if (AndroidNativeUtil.getActivity() == null) {
            return null;
        }
        LocationManager lm = (LocationManager) AndroidNativeUtil.getActivity().getSystemService(Context.LOCATION_SERVICE);
        return lm == null ? null : new Gps(lm);
    }

    public abstract b_2 getCurrentLocation() throws IOException;

    public abstract b_2 getCurrentLocationSync();

    private static final class Gps extends d_2 {

        private final LocationManager lm;

        Gps(LocationManager lm) {
            this.lm = lm;
        }

        public b_2 getCurrentLocation() throws IOException {
            return getCurrentLocationSync();
        }

        // the last known GPS fix, null if none
        public b_2 getCurrentLocationSync() {
            // Never waits for a new fix; Codename One's getCurrentLocationSync blocks until one
            // arrives or times out.
            Location fix;
            try {
                fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException | IllegalArgumentException e) {
                return null;
            }
            if (fix == null) {
                return null;
            }
            b_2 loc = new b_2();
            loc.b(fix.getLatitude());
            loc.c(fix.getLongitude());
            loc.accuracy = fix.getAccuracy();
            return loc;
        }
    }
}
