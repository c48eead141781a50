// Stand-in for Codename One's googlemaps.MapContainer (obfuscated com.codename1.d.d_2): keeps camera
// position, zoom, markers and paths; camera moves are reported to the map listeners on the EDT. No native map.
package com.codename1.d;

import com.codename1.h.c_2;
import com.codename1.h.f;
import com.codename1.o.b.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 extends com.codename1.o.j_2 {

    // MapContainer.MapObject: a marker or a path
    public static class a_2 {
        final com.codename1.o.n icon;
        final c_2 location;
        final String text;
        final String longText;
        final b_2 listener;
        final c_2[] path;

        a_2(com.codename1.o.n icon, c_2 location, String text, String longText, b_2 listener, c_2[] path) {
            this.icon = icon;
            this.location = location;
            this.text = text;
            this.longText = longText;
            this.listener = listener;
            this.path = path;
        }
    }

    private volatile c_2 camera = new c_2(0, 0);
    private volatile int zoom;
    private boolean showMyLocation;
    private boolean moveReportPending;
    private final List<a_2> markers = new CopyOnWriteArrayList<>();
    private final List<a_2> paths = new CopyOnWriteArrayList<>();
    private final List<b_2> tapListeners = new CopyOnWriteArrayList<>();
    private final List<f> mapListeners = new CopyOnWriteArrayList<>();

    public d_2() {
    }

    // setShowMyLocation(boolean)
    public void a(boolean show) {
        showMyLocation = show;
    }

    // removeMapObject(MapObject)
    public void a(a_2 object) {
        markers.remove(object);
        paths.remove(object);
    }

    // setCameraPosition(Coord)
    public void a(c_2 position) {
        camera = position;
        cameraMoved();
    }

    // zoom(Coord, int)
    public void a(c_2 position, int zoom) {
        camera = position;
        this.zoom = zoom;
        cameraMoved();
    }

    // addPath(Coord...)
    public a_2 a(c_2... points) {
        a_2 path = new a_2(null, null, null, null, null, points);
        paths.add(path);
        return path;
    }

    // addMapListener(MapListener)
    public void a(f listener) {
        if (listener != null) {
            mapListeners.add(listener);
        }
    }

    // addTapListener(ActionListener)
    public void a(b_2 listener) {
        if (listener != null) {
            tapListeners.add(listener);
        }
    }

    // addMarker(EncodedImage, Coord, String text, String longText, ActionListener)
    public a_2 a(com.codename1.o.n icon, c_2 location, String text, String longText, b_2 listener) {
        a_2 marker = new a_2(icon, location, text, longText, listener, null);
        markers.add(marker);
        return marker;
    }

    // getCameraPosition()
    public c_2 h_() {
        return camera;
    }

    // clearMapLayers()
    public void l() {
        markers.clear();
        paths.clear();
    }

    // like a native map, one report after the camera settles (moves queued together are reported once)
    private synchronized void cameraMoved() {
        if (moveReportPending) {
            return;
        }
        moveReportPending = true;
        com.codename1.o.m.c().a(() -> {
            synchronized (this) {
                moveReportPending = false;
            }
            for (f listener : mapListeners) {
                listener.a(this, zoom, camera);
            }
        });
    }
}
