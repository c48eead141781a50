/*
 * Error handler that passes exception messages to l.a with 4. For coded errors it passes "code:
 * message" to l.a with 3 and shows the same text in a Toast2 with duration 3000.
 */
package za.co.pelvarix.roadtrip.ui;

import com.codename1.e.l;

import za.co.pelvarix.roadtrip.RoadTripApp;

public class ErrorHandler extends com.codename1.e.e {

    protected void a(Exception err) {
        l.a(err.getMessage(), 4);
    }

    protected void a(int errorCode, String message) {
        l.a(errorCode + ": " + message, 3);
        com.pridalio.Toast2.make(RoadTripApp.getApp(), errorCode + ": " + message, 3000).show();
    }
}
