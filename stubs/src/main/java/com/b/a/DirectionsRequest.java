// Stand-in for the outside geocoding/directions helper: the directions request (no obfuscated name is called), routing over HTTP.
package com.b.a;

import com.soltezo.model.Trip;
import com.soltezo.model.detail.Directions;
import com.soltezo.model.detail.Drive;
import com.soltezo.model.detail.Leg;
import com.soltezo.model.detail.Polyline;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Request and answer shapes: see the comment in a_2.
public class DirectionsRequest {

    private final a_2 resolver;

    public DirectionsRequest(a_2 resolver) {
        this.resolver = resolver;
    }

    // origin and destination are "lat,lng"; the two flags (callers pass false) are not sent.
    public void route(String origin, String destination, String mode, boolean flag1, boolean flag2,
            com.b.a.a.a_2 listener) {
        resolver.fetch(resolver.baseUrl() + "/directions?origin=" + enc(origin) + "&destination=" + enc(destination)
                + "&mode=" + enc(mode), DirectionsRequest::toTrip, listener);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Trip toTrip(String body) throws JSONException {
        JSONArray legsJson = new JSONObject(body).getJSONArray("legs");
        List<Leg> legs = new ArrayList<Leg>();
        for (int i = 0; i < legsJson.length(); i++) {
            JSONObject legJson = legsJson.getJSONObject(i);
            Polyline polyline = new Polyline();
            polyline.setEncoded(legJson.getString("polyline"));
            Leg leg = new Leg();
            leg.setPolyline(polyline);
            leg.setPoints(polyline.decodePoints());
            JSONArray stepsJson = legJson.getJSONArray("steps");
            List<Directions> steps = new ArrayList<Directions>();
            for (int j = 0; j < stepsJson.length(); j++) {
                Drive drive = new Drive();
                drive.setLabel(stepsJson.getJSONObject(j).getString("instruction"));
                Directions step = new Directions();
                step.setDrive(drive);
                steps.add(step);
            }
            leg.setSteps(steps);
            legs.add(leg);
        }
        Trip trip = new Trip();
        trip.setLegs(legs);
        return trip;
    }
}
