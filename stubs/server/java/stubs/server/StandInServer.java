// Stand-in server for the app's web service, geocoding helper, payment gateway and device registration (test/start only).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-process HTTP server on 127.0.0.1 answering every path the app calls under {@link #baseUrl()};
 * each answer is computed from the state (loaded from seed.json) and the request.
 */
public final class StandInServer {

    private static final String CONTEXT = "/services";
    private static final List<String> STATUSES = List.of("AWAITING DRIVER", "DRIVER HAS ACCEPTED", "5 MINUTE WARNING",
            "DRIVER AT VENUE", "CLIENT COLLECTED", "COMPLETED", "CANCELLED");
    private static final Set<String> KEPT_ON_UPDATE = Set.of("id", "memberNumber", "rtpUser", "vehicles", "favourites", "creditcards");
    private static final double NEARBY_METRES = 50_000;

    private static StandInServer instance;

    private final HttpServer http;
    private JSONObject db;
    private int nextId;
    private int nextPaymentStatus;
    private long lastDeviceId;
    private JSONObject lastPayment;
    private volatile boolean down;
    private final List<String> accessLog = new ArrayList<>();

    private StandInServer() throws Exception {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(CONTEXT, this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread so the server's dispatcher thread is a daemon too and never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** Starts the one server of this JVM on first use. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return instance;
    }

    /** The web-service base (SERVICE_URL); the geo base, payment pages and device servlet hang below it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    /** Sets the system properties the app reads for its outside addresses. */
    public void pointAppAtServer() {
        System.setProperty("SERVICE_URL", baseUrl());
        System.setProperty("geo.baseUrl", baseUrl() + "/geo");
        System.setProperty("payment.processUrl", baseUrl() + "/payweb3/process.trans");
        System.setProperty("payment.responseUrl", baseUrl() + "/payweb3/response");
        System.setProperty("device.registrationUrl", baseUrl() + "/registerDeviceServlet");
    }

    /** Reloads the seed, forgetting everything the requests changed. */
    public synchronized void reset() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            db = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        nextId = 1000;
        nextPaymentStatus = 0;
        lastDeviceId = 0;
        lastPayment = null;
        down = false;
        accessLog.clear();
    }

    /** While down, every connection is closed unanswered, as when the server cannot be reached. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** TRANSACTION_STATUS of the next payment the gateway processes (1 approved, 2 declined, 3 cancelled); one use. */
    public synchronized void setNextPaymentStatus(int status) {
        nextPaymentStatus = status;
    }

    /** The live table of that name: members, bookings, favourites, vehicles, payments, devices, operatingHours, fleet, ... */
    public synchronized JSONArray table(String name) throws JSONException {
        return db.getJSONArray(name);
    }

    /** Method and URL of each request since the last reset, as a server's access log keeps them. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** The device id the last /registerDeviceServlet call handed out (0 if none). */
    public synchronized long lastDeviceId() {
        return lastDeviceId;
    }

    // ---- HTTP plumbing ----

    private record Reply(int status, String type, byte[] body, String location) {
    }

    private void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        Reply reply;
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST")) {
                q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length()).replaceAll("/+$", "");
            synchronized (this) {
                accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
                reply = route(ex.getRequestMethod() + " " + path, q);
            }
        } catch (RuntimeException | JSONException e) {
            String message = "{\"result\":0,\"message\":" + JSONObject.quote("Bad request: " + e) + "}";
            reply = new Reply(400, "application/json", message.getBytes(StandardCharsets.UTF_8), null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        if (reply.location() != null) {
            ex.getResponseHeaders().set("Location", reply.location());
        }
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply json(Object body) {
        return json(200, body);
    }

    private static Reply html(int status, String body) {
        return new Reply(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null);
    }

    private Reply route(String call, Map<String, String> q) throws JSONException {
        switch (call) {
            case "POST /authenticate": return json(authenticate(q.get("username"), q.get("password")));
            case "GET /member": return json(member(q.get("id")));
            case "POST /members/register": return json(register(new JSONObject(q.get("member"))));
            case "POST /members/update": return json(update(new JSONObject(q.get("member"))));
            case "POST /members/subscribe": return json(subscribe(new JSONObject(q.get("member"))));
            case "GET /members/passwordresetrequest": return json(passwordReset(q.get("emailaddress")));
            case "GET /vehicles": return json(ofMember("vehicles", q.get("memberid")));
            case "GET /bookings": return json(bookings(q.get("memberid")));
            case "GET /bookings/current": return json(currentBooking(q.get("memberid")));
            case "GET /bookings/current/waypoints": return json(waypoints(q.get("bookingid")));
            case "POST /bookings/insert": return json(insertBooking(q));
            case "POST /bookings/cancel": return json(cancelBooking(q.get("id")));
            case "GET /favourites/list": return json(ofMember("favourites", q.get("memberid")));
            case "POST /favourites/insert": return json(insertFavourite(new JSONObject(q.get("favourite")), new JSONObject(q.get("member"))));
            case "POST /favourites/delete": return json(deleteFavourite(q.get("id")));
            case "GET /colours": return json(table("colours"));
            case "GET /manufacturers": return json(table("manufacturers"));
            case "GET /cities": return json(table("cities"));
            case "GET /operatinghours": return json(table("operatingHours"));
            case "GET /parameters": return json(table("parameters"));
            case "GET /nearestvehicles": return json(new JSONObject().put("vehicles", nearby(q, false)));
            case "GET /nearestvehicle": return json(nearestVehicle(q));
            case "GET /driver/marker": return json(driverMarker(q.get("driverid")));
            case "POST /payweb3/initiate": return json(initiatePayment(q));
            case "POST /payweb3/process.trans": return processPayment(q.get("PAY_REQUEST_ID"), q.get("CHECKSUM"));
            case "GET /payweb3/response", "POST /payweb3/response": return responsePage();
            case "GET /place/autocomplete": return json(autocomplete(q.getOrDefault("input", "")));
            case "GET /place/details": return json(placeDetails(q.get("placeid")));
            case "GET /geo/geocode/reverse": return json(reverseGeocode(num(q, "lat"), num(q, "lng")));
            case "GET /geo/directions": return json(directions(q.get("origin"), q.get("destination")));
            case "POST /registerDeviceServlet": return registerDevice(q);
            default: return json(404, result(0, "No such call: " + call));
        }
    }

    // ---- members ----

    private JSONObject authenticate(String username, String passwordSha1) throws JSONException {
        JSONObject m = memberByLogin(username);
        if (m == null) {
            return new JSONObject().put("authentication_result", "1");
        }
        JSONObject user = m.getJSONObject("rtpUser");
        if ("1".equals(user.optString("accountLocked"))) {
            return new JSONObject().put("authentication_result", "2");
        }
        if (!sha1Hex(user.optString("password")).equalsIgnoreCase(String.valueOf(passwordSha1))) {
            return new JSONObject().put("authentication_result", "4");
        }
        return new JSONObject().put("authentication_result", "0").put("member_id", m.getString("id"));
    }

    private JSONObject member(String id) throws JSONException {
        JSONObject m = find("members", "id", id);
        return m == null ? result(0, "Unknown member " + id) : outward(m);
    }

    /** A missing field is refused with an array of errors, as the app reads field errors; other refusals are one result. */
    private Object register(JSONObject in) throws JSONException {
        JSONObject user = in.optJSONObject("rtpUser");
        String email = in.optString("emailAddress").trim();
        if (user == null || email.isEmpty() || user.optString("password").isEmpty()) {
            return new JSONArray().put(result(0, "An e-mail address and a password are required"));
        }
        if (memberByLogin(email) != null) {
            return result(0, "The e-mail address " + email + " is already registered");
        }
        String id = newId();
        in.put("id", id).put("memberNumber", "RT" + String.format("%06d", Integer.parseInt(id)))
                .put("dateCreated", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .put("creditcards", new JSONArray());
        if (in.isNull("rtpCity")) {
            in.put("rtpCity", table("cities").getJSONObject(0));
        }
        if (in.isNull("rtpPlan")) {
            in.put("rtpPlan", table("plans").getJSONObject(0));
        }
        in.remove("vehicles");
        in.remove("favourites");
        user.put("id", newId()).put("userName", user.optString("userName", "").isEmpty() ? email : user.getString("userName"))
                .put("emailAddress", email).put("accountLocked", "0");
        table("members").put(in);
        return result(1, null).put("member", outward(in));
    }

    private JSONObject update(JSONObject in) throws JSONException {
        JSONObject m = find("members", "id", in.optString("id"));
        if (m == null) {
            return result(0, "Unknown member " + in.optString("id"));
        }
        String oldEmail = m.optString("emailAddress");
        String email = in.optString("emailAddress", oldEmail).trim();
        JSONObject other = memberByLogin(email);
        if (email.isEmpty() || (other != null && other != m)) {
            return result(0, email.isEmpty() ? "An e-mail address is required" : "The e-mail address " + email + " is already registered");
        }
        for (String key : in.keySet()) {
            if (!KEPT_ON_UPDATE.contains(key)) {
                m.put(key, in.get(key));
            }
        }
        JSONObject user = m.getJSONObject("rtpUser");
        JSONObject inUser = in.optJSONObject("rtpUser");
        if (user.optString("userName").equalsIgnoreCase(oldEmail)) {
            user.put("userName", email);
        }
        user.put("emailAddress", email).put("firstName", m.opt("firstName")).put("lastName", m.opt("surname"));
        if (inUser != null && !inUser.optString("password").isEmpty()) {
            user.put("password", inUser.getString("password"));
        }
        return result(1, null).put("member", outward(m));
    }

    private JSONObject subscribe(JSONObject in) throws JSONException {
        JSONObject m = find("members", "id", in.optString("id"));
        if (m == null) {
            return result(0, "Unknown member " + in.optString("id"));
        }
        m.put("subscribed", "1").put("dateSubscribed", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return result(1, null).put("member", outward(m));
    }

    private JSONObject passwordReset(String email) throws JSONException {
        JSONObject m = memberByLogin(email);
        if (m == null) {
            return result(0, "20001");
        }
        m.getJSONObject("rtpUser").put("resetRequestDatetime", new Date().toString())
                .put("resetRequestKey", Long.toHexString(Double.doubleToLongBits(Math.random())));
        return result(1, null);
    }

    private JSONObject memberByLogin(String login) throws JSONException {
        for (Object o : each(table("members"))) {
            JSONObject m = (JSONObject) o;
            JSONObject u = m.getJSONObject("rtpUser");
            if (login != null && (login.equalsIgnoreCase(u.optString("userName")) || login.equalsIgnoreCase(u.optString("emailAddress"))
                    || login.equalsIgnoreCase(m.optString("emailAddress")))) {
                return m;
            }
        }
        return null;
    }

    /** A copy of the member as the app gets it: without the password. */
    private static JSONObject outward(JSONObject m) throws JSONException {
        JSONObject copy = new JSONObject(m.toString());
        copy.getJSONObject("rtpUser").remove("password");
        return copy;
    }

    // ---- bookings ----

    private JSONArray bookings(String memberId) throws JSONException {
        JSONArray out = new JSONArray();
        for (Object o : each(ofMember("bookings", memberId))) {
            if (!status((JSONObject) o).equals("CANCELLED")) {
                out.put(o);
            }
        }
        return out;
    }

    private JSONObject currentBooking(String memberId) throws JSONException {
        JSONObject current = new JSONObject();
        for (Object o : each(ofMember("bookings", memberId))) {
            String s = status((JSONObject) o);
            if (!s.equals("COMPLETED") && !s.equals("CANCELLED")) {
                current = (JSONObject) o;
            }
        }
        return current;
    }

    private JSONArray waypoints(String bookingId) throws JSONException {
        JSONObject b = find("bookings", "id", bookingId);
        return b == null ? new JSONArray() : b.getJSONArray("waypoints");
    }

    private JSONObject insertBooking(Map<String, String> q) throws JSONException {
        JSONObject in = new JSONObject(q.get("booking"));
        JSONObject m = find("members", "id", new JSONObject(q.get("member")).optString("id"));
        String group = String.valueOf(q.get("group"));
        if (m == null) {
            return result(0, "Unknown member");
        }
        if (!group.equals("Chauffeur") && !group.equals("RoadCab")) {
            return result(0, "Unknown service type " + group);
        }
        LocalDateTime when = bookingTime(in.optString("bookingDatetime", ""));
        if (when == null) {
            return result(0, "The collection time is missing");
        }
        JSONObject hours = find("operatingHours", "day", when.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        if (hours == null || !withinHours(when.toLocalTime(), hours)) {
            return result(0, hours == null ? "No collections on " + when.getDayOfWeek()
                    : "Collections are only made between " + hours.getString("opening").substring(0, 5) + " and "
                    + hours.getString("closing").substring(0, 5) + " on " + hours.getString("day"));
        }
        List<JSONObject> list = new ArrayList<>();
        JSONArray inWaypoints = in.optJSONArray("waypoints");
        for (int i = 0; inWaypoints != null && i < inWaypoints.length(); i++) {
            list.add(inWaypoints.getJSONObject(i));
        }
        if (list.isEmpty()) {
            return result(0, "A booking needs its collection and drop-off addresses");
        }
        list.sort(Comparator.comparingInt(w -> w.optInt("waypointOrder", Integer.MAX_VALUE)));
        String id = newId();
        JSONArray waypoints = new JSONArray();
        for (JSONObject w : list) {
            waypoints.put(w.put("id", newId()).put("bookingId", id));
        }
        JSONObject b = new JSONObject().put("id", id).put("orderId", "5" + id).put("memberId", m.getString("id"));
        for (String key : List.of("bookingDescription", "firstName", "surname", "contactCellular", "bookingDatetime",
                "model", "registration", "rtpManufacturer", "rtpColour")) {
            b.put(key, in.opt(key) == null ? JSONObject.NULL : in.get(key));
        }
        b.put("rtpBookingStatus", bookingStatus("AWAITING DRIVER"))
                .put("rtpBookingType", new JSONObject().put("id", group.equals("Chauffeur") ? "1" : "2").put("bookingTypeDescription", group))
                .put("rtpDriver", JSONObject.NULL).put("objectno", q.getOrDefault("objectno", ""))
                .put("waypoints", waypoints);
        table("bookings").put(b);
        return result(1, null).put("booking", b).put("waypoints", waypoints);
    }

    private JSONObject cancelBooking(String id) throws JSONException {
        JSONObject b = find("bookings", "id", id);
        if (b == null) {
            return result(0, "Unknown booking " + id);
        }
        if (status(b).equals("COMPLETED") || status(b).equals("CANCELLED")) {
            return result(0, "The booking is already " + status(b).toLowerCase());
        }
        b.put("rtpBookingStatus", bookingStatus("CANCELLED"));
        return result(1, null).put("booking", b);
    }

    private static String status(JSONObject b) throws JSONException {
        return b.getJSONObject("rtpBookingStatus").getString("bookingStatusDescription");
    }

    private static JSONObject bookingStatus(String s) throws JSONException {
        return new JSONObject().put("id", String.valueOf(STATUSES.indexOf(s) + 1)).put("bookingStatusDescription", s);
    }

    /** The app's "MMM dd, yyyy hh:mm:ss aa" text, read in the default locale or English. */
    private static LocalDateTime bookingTime(String text) {
        for (Locale locale : List.of(Locale.getDefault(), Locale.ENGLISH)) {
            try {
                return new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", locale).parse(text).toInstant()
                        .atZone(ZoneId.systemDefault()).toLocalDateTime();
            } catch (java.text.ParseException e) {
                // try the next locale
            }
        }
        return null;
    }

    private static boolean withinHours(LocalTime t, JSONObject hours) throws JSONException {
        LocalTime open = LocalTime.parse(hours.getString("opening"));
        LocalTime close = LocalTime.parse(hours.getString("closing"));
        return close.isAfter(open) ? !t.isBefore(open) && !t.isAfter(close) : !t.isBefore(open) || !t.isAfter(close);
    }

    // ---- favourites ----

    private JSONObject insertFavourite(JSONObject in, JSONObject member) throws JSONException {
        JSONObject m = find("members", "id", member.optString("id"));
        if (m == null) {
            return result(0, "Unknown member");
        }
        if (in.optString("address").isEmpty() || Double.isNaN(in.optDouble("latitude")) || Double.isNaN(in.optDouble("longitude"))) {
            return result(0, "A favourite needs an address and its position");
        }
        in.put("id", newId()).put("memberId", m.getString("id")).put("inactive", "0");
        if (in.optString("favouriteDescription").isEmpty()) {
            in.put("favouriteDescription", in.getString("address"));
        }
        table("favourites").put(in);
        return result(1, null).put("favourite", in);
    }

    private JSONObject deleteFavourite(String id) throws JSONException {
        JSONArray favourites = table("favourites");
        for (int i = 0; i < favourites.length(); i++) {
            if (favourites.getJSONObject(i).getString("id").equals(id)) {
                favourites.remove(i);
                return result(1, null);
            }
        }
        return result(0, "Unknown favourite " + id);
    }

    // ---- vehicles and drivers ----

    /** Vehicles of the group within 50 km, nearest first; only free ones (objectstate 1) when freeOnly. */
    private JSONArray nearby(Map<String, String> q, boolean freeOnly) throws JSONException {
        double lat = num(q, "latitude");
        double lng = num(q, "longitude");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : each(table("fleet"))) {
            JSONObject v = (JSONObject) o;
            double metres = metres(lat, lng, v.getInt("latitude") / 1e6, v.getInt("longitude") / 1e6);
            if (v.getString("group").equals(q.get("group")) && metres <= NEARBY_METRES && (!freeOnly || v.getInt("objectstate") == 1)) {
                // routedistance is the straight great-circle distance times a fixed 1.4, not a
                // distance routed over roads, and routetime assumes a steady 30 km/h. For example,
                // a vehicle 10 000 m away in a straight line gets routedistance 14 000 and
                // routetime 1680 seconds.
                int road = (int) Math.round(metres * 1.4);
                found.add(new JSONObject().put("objectno", v.getString("objectno")).put("latitude", v.getInt("latitude"))
                        .put("longitude", v.getInt("longitude")).put("routedistance", road)
                        .put("routetime", (int) Math.round(road / (30 / 3.6))).put("objectstate", v.getInt("objectstate")));
            }
        }
        found.sort(Comparator.comparingInt(v -> v.optInt("routedistance")));
        return new JSONArray(found);
    }

    private JSONObject nearestVehicle(Map<String, String> q) throws JSONException {
        JSONArray free = nearby(q, true);
        return free.length() == 0 ? new JSONObject() : free.getJSONObject(0);
    }

    private JSONObject driverMarker(String driverId) throws JSONException {
        JSONObject d = find("drivers", "id", driverId);
        if (d == null) {
            return result(0, "Unknown driver " + driverId);
        }
        return new JSONObject().put("latitude", d.getInt("latitude")).put("longitude", d.getInt("longitude"))
                .put("driver_first_name", d.getString("firstName")).put("contact_cellular", d.getString("contactCellular"))
                .put("photo", d.getString("photo"));
    }

    // ---- payments ----

    private JSONObject initiatePayment(Map<String, String> q) throws JSONException {
        String reference = q.getOrDefault("reference", "");
        String email = q.getOrDefault("emailaddress", "");
        int amount;
        try {
            amount = Integer.parseInt(q.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (reference.isEmpty() || reference.equals("null") || amount <= 0 || !email.contains("@")) {
            return result(0, "A reference, a positive amount and an e-mail address are required");
        }
        String id = md5Hex("request" + newId() + reference).substring(0, 32);
        String checksum = md5Hex(id + reference + amount + email + "secret");
        table("payments").put(new JSONObject().put("payrequestid", id).put("checksum", checksum).put("reference", reference)
                .put("amount", amount).put("emailaddress", email).put("status", -1));
        return result(1, null).put("payrequestid", id).put("checksum", checksum);
    }

    private Reply processPayment(String id, String checksum) throws JSONException {
        JSONObject p = find("payments", "payrequestid", id);
        if (p == null || !p.getString("checksum").equals(checksum) || p.getInt("status") != -1) {
            return html(400, "<html><body><p id='error'>Invalid or already processed payment request</p></body></html>");
        }
        p.put("status", nextPaymentStatus);
        nextPaymentStatus = 0;
        lastPayment = p;
        JSONObject m = find("members", "memberNumber", p.getString("reference"));
        if (p.getInt("status") == 1 && m != null) {
            String card = newId();
            m.put("disabled", "0").getJSONArray("creditcards").put(new JSONObject().put("id", card)
                    .put("payvaultData1", "xxxxxxxxxxxx" + card.substring(card.length() - 4)).put("cardExpiryDate", "12/2030"));
        }
        return new Reply(303, "text/html; charset=utf-8", new byte[0], baseUrl() + "/payweb3/response");
    }

    private Reply responsePage() throws JSONException {
        String id = lastPayment == null ? "" : lastPayment.getString("payrequestid");
        int status = lastPayment == null ? 0 : lastPayment.getInt("status");
        return html(200, "<html><body><form id='response'>"
                + "<input type='hidden' id='PAY_REQUEST_ID' name='PAY_REQUEST_ID' value='" + id + "'>"
                + "<input type='hidden' id='TRANSACTION_STATUS' name='TRANSACTION_STATUS' value='" + status + "'>"
                + "</form></body></html>");
    }

    // ---- places and the geo helper ----

    private JSONArray autocomplete(String input) throws JSONException {
        JSONArray out = new JSONArray();
        String text = input.trim().toLowerCase();
        for (Object o : each(table("places"))) {
            JSONObject p = (JSONObject) o;
            if (!text.isEmpty() && (p.getString("description") + " " + p.getString("address")).toLowerCase().contains(text)) {
                out.put(new JSONObject().put("description", p.getString("description")).put("placeid", p.getString("placeid")));
            }
        }
        return out;
    }

    private JSONObject placeDetails(String placeId) throws JSONException {
        JSONObject p = find("places", "placeid", placeId);
        return p == null ? result(0, "Unknown place " + placeId) : new JSONObject().put("placeid", placeId)
                .put("latitude", p.getDouble("latitude")).put("longitude", p.getDouble("longitude")).put("address", p.getString("address"));
    }

    private JSONObject reverseGeocode(double lat, double lng) throws JSONException {
        List<JSONObject> places = new ArrayList<>();
        for (Object o : each(table("places"))) {
            places.add((JSONObject) o);
        }
        // The answer is the seed places nearest the point, up to five of them, however far away
        // they are. The point itself is never resolved to an address, as a real reverse geocoder
        // would do.
        places.sort(Comparator.comparingDouble(p -> metres(lat, lng, p.optDouble("latitude"), p.optDouble("longitude"))));
        JSONArray results = new JSONArray();
        for (JSONObject p : places.subList(0, Math.min(5, places.size()))) {
            results.put(new JSONObject().put("address", p.getString("address")).put("name", p.getString("description")));
        }
        return new JSONObject().put("results", results);
    }

    /** An L-shaped route: along the meridian to the destination's latitude, then along that parallel. */
    private JSONObject directions(String origin, String destination) throws JSONException {
        String[] o = origin.split(",");
        String[] d = destination.split(",");
        double lat0 = Double.parseDouble(o[0].trim()), lng0 = Double.parseDouble(o[1].trim());
        double lat1 = Double.parseDouble(d[0].trim()), lng1 = Double.parseDouble(d[1].trim());
        // The route runs along a meridian and then along a parallel, not along roads. So the
        // polyline, the turn instructions and the distance come only from the two coordinates, and
        // duration always assumes 30 km/h. For example, 9000 m of total distance gives a duration
        // of 1080 seconds.
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            points.add(new double[] {lat0 + (lat1 - lat0) * i / 4, lng0});
        }
        for (int i = 1; i <= 4; i++) {
            points.add(new double[] {lat1, lng0 + (lng1 - lng0) * i / 4});
        }
        double north = metres(lat0, lng0, lat1, lng0);
        double east = metres(lat1, lng0, lat1, lng1);
        String near = reverseGeocode(lat1, lng1).getJSONArray("results").getJSONObject(0).getString("name");
        JSONArray steps = new JSONArray();
        if (north > 1) {
            steps.put(new JSONObject().put("instruction", "Head " + (lat1 > lat0 ? "north" : "south") + " for " + km(north)));
        }
        if (east > 1) {
            String turn = north <= 1 ? "Head" : ((lat1 > lat0) == (lng1 > lng0) ? "Turn right and head" : "Turn left and head");
            steps.put(new JSONObject().put("instruction", turn + " " + (lng1 > lng0 ? "east" : "west") + " for " + km(east)));
        }
        steps.put(new JSONObject().put("instruction", "Arrive at your destination near " + near));
        JSONObject leg = new JSONObject().put("polyline", encodePolyline(points)).put("steps", steps)
                .put("distance", (int) Math.round(north + east)).put("duration", (int) Math.round((north + east) / (30 / 3.6)));
        return new JSONObject().put("legs", new JSONArray().put(leg));
    }

    private static String km(double metres) {
        return String.format(Locale.ENGLISH, "%.1f km", metres / 1000);
    }

    /** Google's encoded polyline format at 1e5, which Polyline.decodePoints() reads. */
    private static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0, prevLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - prevLat, sb);
            encodeValue(lng - prevLng, sb);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    // ---- device registration ----

    private Reply registerDevice(Map<String, String> q) throws JSONException {
        if (q.getOrDefault("p", "").isEmpty() || q.getOrDefault("a", "").isEmpty()) {
            return html(400, "<html><body>missing package or application name</body></html>");
        }
        lastDeviceId = 7_000_000_000L + table("devices").length() + 1;
        table("devices").put(new JSONObject().put("deviceId", lastDeviceId).put("application", q.get("a"))
                .put("package", q.get("p")).put("version", q.getOrDefault("v", "")).put("platform", q.getOrDefault("pl", "")));
        return new Reply(200, "application/octet-stream", ByteBuffer.allocate(8).putLong(lastDeviceId).array(), null);
    }

    // ---- helpers ----

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static JSONObject result(int result, String message) throws JSONException {
        JSONObject r = new JSONObject().put("result", result);
        return message == null ? r : r.put("message", message);
    }

    /** The first row of the table whose key holds that value, or null. */
    public synchronized JSONObject find(String table, String key, String value) throws JSONException {
        for (Object o : each(table(table))) {
            if (((JSONObject) o).optString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The elements of a JSON array, for for-each loops (Android's JSONArray is not Iterable). */
    private static List<Object> each(JSONArray array) throws JSONException {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.get(i));
        }
        return out;
    }

    /** The rows of the table that belong to that member. */
    public synchronized JSONArray ofMember(String table, String memberId) throws JSONException {
        JSONArray out = new JSONArray();
        for (Object o : each(table(table))) {
            if (((JSONObject) o).getString("memberId").equals(memberId)) {
                out.put(o);
            }
        }
        return out;
    }

    private static double num(Map<String, String> q, String key) {
        return Double.parseDouble(q.get(key));
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String sha1Hex(String text) {
        return hex("SHA-1", text);
    }

    private static String md5Hex(String text) {
        return hex("MD5", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
