// Stand-in for the outside geocoding/directions helper: the resolver (obfuscated com.b.a.a_2), reverse geocoding over HTTP.
package com.b.a;

import com.soltezo.model.Tour;
import com.soltezo.model.detail.Address;
import com.soltezo.model.detail.Summary;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * The service it calls. Base URL: Display property "geo.baseUrl" (else the system property of that name),
 * default http://maps.geo.example/api. Plain GET, JSON answers:
 *   {base}/geocode/reverse?lat=<lat>&lng=<lng>
 *       -> {"results":[{"address":"<long name>"}, ...]}   (callers read the first four results)
 *       parsed into a Tour: one Summary stop per result, each holding one Address whose street is "address".
 *   {base}/directions?origin=<lat>,<lng>&destination=<lat>,<lng>&mode=driving   (values URL-encoded)
 *       -> {"legs":[{"polyline":"<encoded polyline>","steps":[{"instruction":"<text>"}, ...]}, ...]}
 *       parsed into a Trip: one Leg per leg (points decoded from the polyline), one Directions per step
 *       whose Drive label is "instruction".
 * A non-2xx status, a failed connection or an unreadable answer goes to the listener's a(...) (onError);
 * otherwise b(...) (onSuccess) gets the Tour/Trip. Both are called on a new thread, not on the EDT.
 */
public class a_2 {

    static final String DEFAULT_BASE_URL = "http://maps.geo.example/api";

    String baseUrl() {
        return com.codename1.o.m.c().a("geo.baseUrl", DEFAULT_BASE_URL);
    }

    // Reverse geocodes the location. address, region and language (callers pass null) and sensor are not sent.
    public void a(String address, String region, String language, com.codename1.location.b_2 location, boolean sensor,
            com.b.a.a.a_2 listener) {
        fetch(baseUrl() + "/geocode/reverse?lat=" + location.b() + "&lng=" + location.c(), a_2::toTour, listener);
    }

    // Runs the GET and the parse on a new thread, then calls the listener from that thread.
    void fetch(final String url, final Parser parser, final com.b.a.a.a_2 listener) {
        new Thread(() -> {
            Object result;
            try {
                result = parser.parse(get(url));
            } catch (Exception e) {
                listener.a(e);
                return;
            }
            listener.b(result);
        }, "geo").start();
    }

    static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) URI.create(url).toURL().openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            int status = c.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    interface Parser {
        Object parse(String body) throws Exception;
    }

    static Tour toTour(String body) throws JSONException {
        JSONArray results = new org.json.JSONObject(body).getJSONArray("results");
        List<Summary> stops = new ArrayList<Summary>();
        for (int i = 0; i < results.length(); i++) {
            Address address = new Address();
            address.setStreet(results.getJSONObject(i).getString("address"));
            List<Address> items = new ArrayList<Address>();
            items.add(address);
            Summary stop = new Summary();
            stop.setItems(items);
            stops.add(stop);
        }
        Tour tour = new Tour();
        tour.setStops(stops);
        return tour;
    }
}
