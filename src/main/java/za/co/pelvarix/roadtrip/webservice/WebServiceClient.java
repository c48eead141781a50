/*
 * Static helpers that call a remote service rooted at SERVICE_URL, one method per endpoint,
 * covering places, vehicles, members, bookings, favourites, reference lists, authentication and
 * payment. Each method builds an endpoint string from SERVICE_URL plus a path and sometimes query
 * parameters. It then creates an anonymous handler whose a(InputStream) reads the reply text with
 * s.a, turns it into a c_2 or a_2, and hands the handler to o.e(). Most value-returning methods
 * read a holder captured by that handler right after the call, so they yield data only if the
 * handler has already filled it; otherwise they return an empty c_2 or a_2. Methods that take a
 * listener return nothing and pass the outcome to listener.b or listener.a from inside the
 * handler.
 */
package za.co.pelvarix.roadtrip.webservice;

import a.a.a.a.a_2;
import a.a.a.a.b_2;
import a.a.a.a.c_2;

import com.codename1.e.e;
import com.codename1.e.o;
import com.codename1.e.s;
import com.codename1.o.l;
import com.codename1.o.m;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import za.co.pelvarix.roadtrip.ui.ErrorHandler;
import za.co.pelvarix.roadtrip.Session;
import za.co.pelvarix.roadtrip.MapViewState;

/**
 * Has no instance state and only static methods; each call creates its own handler and result
 * holder, so separate calls never share results.
 */
public class WebServiceClient {

    /**
     * Computed once when the class loads, from m.c().a given the key "SERVICE_URL" and a literal
     * URL. Every path below is appended with no separator, so a value ending in a slash would give
     * paths with a double slash.
     */
    private static final String SERVICE_URL = com.codename1.o.m.c().a("SERVICE_URL", "http://www.transit-service.example:8080/services");

    /**
     * Synchronized on the class, so two autocomplete calls run one after the other. No other
     * method here takes that lock.
     */
    public static synchronized a_2 autocompletePlaces(String search) throws IOException {

        // Declared final so the anonymous handler can capture it. The handler appends to this
        // object and the same object is returned, so the caller sees only what was added by the
        // time o.e().a(r) returned.
        final a_2 results = new a_2();

        String urlStr = SERVICE_URL + "/place/autocomplete";
        // i() is overridden with an empty body, which replaces whatever ErrorHandler defines for
        // it. Nearly every ErrorHandler in this class does the same.
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    // The whole reply text is read by s.a and parsed at once. If parsing throws
                    // b_2, nothing is added and the caller gets an empty a_2.
                    a_2 jsonResults = new a_2(s.a(input));
                    // Entries are copied by index from 0 to jsonResults.a()-1 because the captured
                    // variable is final and cannot be pointed at the parsed object.
                    for (int i = 0; i < jsonResults.a(); i++) {
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    // The parse failure goes to ErrorReporter.reportException with 4 and is
                    // printed; the caller sees only an empty result.
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        };

        r.e(urlStr);
        // search is passed through r.c under the name "input", while the other query methods put
        // their parameters into the URL itself.
        r.c("input", search);
        r.c(true);
        r.a(false);
        o.e().a(r);
        return results;

    }

    public static c_2 getPlaceDetails(String placeId) throws IOException {
        // A raw List serves as a mutable box because the handler can only capture final locals.
        // The handler adds one c_2 for each reply it parses.
        final List results = new ArrayList();

        // placeId is appended unchanged; for example "abc" gives SERVICE_URL +
        // "/place/details?placeid=abc".
        String placeParam = "?placeid=" + placeId;
        String urlStr = SERVICE_URL + "/place/details" + placeParam;
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    c_2 jsonResults = new c_2(s.a(input));
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        };

        r.e(urlStr);
        r.c(true);
        r.a(false);
        o.e().a(r);
        // Only the first entry is returned. A missing or unparseable reply leaves the list empty
        // and yields a new empty c_2, so callers cannot tell a failure from an empty record.
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    public static c_2 findNearestVehicles(com.codename1.h.c_2 location, String group) {
        final List results = new ArrayList();
        try {
            // Rounds to five decimal places. For example -33.9248685 scales to -3392486.85,
            // Math.round gives -3392487, and dividing by 100000.0 gives -33.92487; the division by
            // a double keeps the result a double.
            String lat = "?latitude=" + Math.round(location.b() * 100000.0) / 100000.0;
            // Only the latitude part starts with "?" and every later part starts with "&", so
            // latitude must stay first when the URL is concatenated.
            String lng = "&longitude=" + Math.round(location.a() * 100000.0) / 100000.0;

            // The user name is read from Session.userData at call time, so it reflects whatever
            // session data is loaded when the method runs.
            String username = "&username=" + Session.userData.e("rtpUser").f("userName");
            String group1 = "&group=" + group;
            String urlStr = SERVICE_URL + "/nearestvehicles" + lat + lng + username + group1;
            e r = new ErrorHandler() {
                @Override
                protected void i() {
                }

                @Override
                protected void a(InputStream input) throws IOException {
                    // Unlike most handlers here, a parse failure below is only printed, not passed
                    // to ErrorReporter. Nothing is added, so an empty c_2 is returned.
                    try {
                        String jsonStr = s.a(input);
                        c_2 jsonResults = new c_2(jsonStr);
                        results.add(jsonResults);

                    } catch (b_2 ex) {
                        ex.printStackTrace();
                    }
                }
            };

            r.e(urlStr);
            r.c(true);
            r.a(false);
            o.e().a(r);
        } catch (b_2 ex) {
            ErrorReporter.reportException(ex, 4);
            ex.printStackTrace();
        }

        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    /**
     * Sends the same query as findNearestVehicles to "/nearestvehicle", with group placed before
     * username. Failures are handled differently: a parse failure stores an empty c_2, and any
     * exception while building or sending returns an empty c_2 at once.
     */
    public static c_2 findNearestVehicle(com.codename1.h.c_2 location, String group) {
        final List results = new ArrayList();
        try {
            String lat = "?latitude=" + Math.round(location.b() * 100000.0) / 100000.0;
            String lng = "&longitude=" + Math.round(location.a() * 100000.0) / 100000.0;

            String group1 = "&group=" + group;
            String username = "&username=" + Session.userData.e("rtpUser").f("userName");

            String urlStr = SERVICE_URL + "/nearestvehicle" + lat + lng + group1 + username;

            // This is the only ErrorHandler here that does not override i(), so it keeps whatever
            // ErrorHandler itself defines there.
            e r = new ErrorHandler() {

                @Override
                protected void a(InputStream input) throws IOException {
                    try {
                        String jsonStr = s.a(input);
                        c_2 jsonResults = new c_2(jsonStr);
                        results.add(jsonResults);
                    } catch (b_2 ex) {
                        // Only the message goes to ErrorReporter.a, with 3. An empty c_2 is
                        // stored, so the result is empty either way.
                        ErrorReporter.a(ex.getMessage(), 3);
                        results.add(new c_2());
                    }
                }

            };

            r.e(urlStr);
            r.c(true);
            r.a(false);
            o.e().a(r);
        } catch (Exception ex) {
            ErrorReporter.a(ex.getMessage(), 4);

            return new c_2();
        }

        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    /**
     * Retrieve a member record for the supplied id.
     */
    public static c_2 getMember(String id) {
        final List results = new ArrayList();

        String idStr = "?id=" + id;
        String urlStr = SERVICE_URL + "/member" + idStr;
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    c_2 jsonResults = new c_2(s.a(input));
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                    // Storing an empty c_2 here gives the same return value as the fallback below;
                    // the caller gets an empty c_2 in either case.
                    results.add(new c_2());
                }
            }
        };

        r.e(urlStr);
        r.a(false);
        // 10000 is passed to r.a(int). The place and vehicle-search methods above make no such
        // call, while insertBooking and cancelBooking pass 120000.
        r.a(10000);
        o.e().a(r);
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }

    }

    /**
     * Retrieve booking records for the supplied member id.
     */
    public static a_2 getBookings(String memberId) {
        final a_2 results = new a_2();
        String idStr = "?memberid=" + memberId;
        String urlStr = SERVICE_URL + "/bookings" + idStr;
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        // Entries keep the order the reply gives them, and an unparseable reply
                        // leaves the returned a_2 empty.
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        };

        r.e(urlStr);
        r.a(false);
        r.a(10000);
        o.e().a(r);
        return results;
    }

    /**
     * Returns nothing; the outcome goes only to listener.b, which gets the parsed c_2 on success
     * and an empty c_2 on a parse failure. listener.a is not called from this method.
     */
    public static void fetchCurrentBooking(String memberId, final com.b.a.a.a_2 listener) {

        String idStr = "?memberid=" + memberId;
        e ctr = new ErrorHandler() {

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    String str = s.a(input);
                    // The raw reply text goes to ErrorReporter.a before parsing, so it is recorded
                    // even when parsing then fails.
                    ErrorReporter.a(str);
                    c_2 result = new c_2(str);
                    listener.b(result);
                } catch (b_2 ex) {
                    listener.b(new c_2());
                }

            }

            @Override
            protected void i() {
            }

        };

        // The settings calls come before the URL is passed to ctr.e, the reverse of the order in
        // the other methods.
        ctr.a(false);
        ctr.a(10000);
        ctr.c(true);
        ctr.e(SERVICE_URL + "/bookings/current" + idStr);
        o.e().a(ctr);
    }

    public static a_2 getBookingWaypoints(String bookingId) {
        final a_2 results = new a_2();
        // bookingId is appended unchanged; for example "42" gives
        // "/bookings/current/waypoints?bookingid=42".
        String idStr = "?bookingid=" + bookingId;
        String urlStr = SERVICE_URL + "/bookings/current/waypoints" + idStr;
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        };

        r.e(urlStr);
        r.a(false);
        r.a(10000);
        o.e().a(r);
        return results;
    }

    public static void insertBooking(c_2 booking, c_2 member, MapViewState mapViewState, String group, final com.b.a.a.a_2 listener) {

        // No query string is used. Every input goes through r.c, and booking and member are sent
        // as their toString() text.
        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/bookings/insert");

        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    String str = s.a(input);
                    ErrorReporter.a(str);
                    c_2 jsonResults = new c_2(str);
                    listener.b(jsonResults);
                } catch (b_2 ex) {
                    // A parse failure reaches the caller as listener.a with the b_2, and a parsed
                    // reply reaches it as listener.b. This handler never reports to
                    // ErrorReporter.reportException.
                    listener.a(ex);
                }

            }

        };
        r.a(true);
        r.a(120000);

        r.c("booking", booking.toString());
        r.c("member", member.toString());
        // objectno is added only when getRouteDistance() is zero or more. A distance of 0 includes
        // it; a distance of -1 leaves it out.
        if (mapViewState.getRouteDistance() >= 0) {
            r.c("objectno", mapViewState.getObjectNo());
        }
        r.c("group", group);
        // registerMember, updateMember and subscribeMember send the same platform, osversion and
        // appversion values, authenticate puts them in its URL, and cancelBooking sends only
        // platform.
        r.c("platform", m.c().U());
        r.c("osversion", m.c().a("OSVer", null));
        r.c("appversion", m.c().a("AppVersion", null));

        r.e(builder.toString());
        o.e().a(r);
    }

    /**
     * Cancel the supplied booking
     */
    public static void cancelBooking(String id, final com.b.a.a.a_2 listener) {

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/bookings/cancel");

        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    String str = s.a(input);
                    ErrorReporter.a(str);
                    c_2 jsonResults = new c_2(str);
                    listener.b(jsonResults);
                } catch (b_2 ex) {
                    listener.a(ex);
                }

            }

        };
        r.a(true);
        r.a(120000);

        // Only id and platform are sent. The reply reaches listener.b or listener.a exactly as in
        // insertBooking.
        r.c("id", id);
        r.c("platform", m.c().U());

        r.e(builder.toString());
        o.e().a(r);
    }

    /**
     * Retrieve favourite records for the supplied member id.
     */
    public static a_2 getFavourites(String memberId) {
        final a_2 results = new a_2();
        String idStr = "?memberid=" + memberId;
        String urlStr = SERVICE_URL + "/favourites/list" + idStr;
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        // Uses the same copy-by-index step as the other list methods, so an empty
                        // a_2 may mean no favourites, a failed parse or no reply yet.
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        };

        r.e(urlStr);
        r.a(false);
        r.a(10000);
        o.e().a(r);
        return results;
    }

    /**
     * Add the supplied favourite for the supplied member.
     */
    public static c_2 addFavourite(c_2 favourite, c_2 member) {
        final List results = new ArrayList();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/favourites/insert");

        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    c_2 jsonResults = new c_2(s.a(input));
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                    results.add(new c_2());
                }

            }
        };
        // Passes r.a(true) with no r.a(int) call, whereas insertBooking and cancelBooking also
        // pass 120000.
        r.a(true);
        r.c("favourite", favourite.toString());
        r.c("member", member.toString());

        r.e(builder.toString());
        o.e().a(r);
        // Returns the parsed reply, or an empty c_2 when the reply was unparseable or had not been
        // handled by the time o.e().a(r) returned.
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    /**
     * Delete the favourite with the supplied id.
     */
    public static c_2 deleteFavourite(String id) {
        final List results = new ArrayList();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/favourites/delete");

        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    c_2 jsonResults = new c_2(s.a(input));
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                    results.add(new c_2());
                }

            }

        };
        r.a(true);

        // The id goes through r.c under "id", the same name cancelBooking uses.
        r.c("id", id);

        r.e(builder.toString());
        o.e().a(r);
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    /**
     * Retrieve vehicle records for the supplied member id.
     */
    public static a_2 getVehicles(String memberId) {
        final a_2 results = new a_2();

        String idStr = "?memberid=" + memberId;
        String urlStr = SERVICE_URL + "/vehicles" + idStr;
        e r = new ErrorHandler() {

            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    String str = s.a(input);
                    a_2 jsonResults = new a_2(str);
                    for (int i = 0; i < jsonResults.a(); i++) {
                        // Same copy step as the other list methods; str is kept only to build the
                        // a_2.
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        };
        r.e(urlStr);
        r.a(false);
        r.a(10000);
        o.e().a(r);
        return results;

    }

    /**
     * Request authorization for the supplied credentials.
     * Retries until a response arrives or the user chooses to log out.
     */
    public static c_2 authenticate(String username, String password) {
        final List results = new ArrayList();

        // platform, osversion and appversion go in the query string, while username and password
        // go through r.c inside the loop. If m.c().a returns null, concatenation appends the text
        // "null".
        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/authenticate").
                append("?platform=" + m.c().U()).
                append("&osversion=" + m.c().a("OSVer", null)).
                append("&appversion=" + m.c().a("AppVersion", null));

        // The retry loop runs inside the Runnable given to m.c().d. results is read after that
        // call returns, so if it is still empty then, an empty c_2 is returned.
        m.c().d(new Runnable() {
            @Override
            public void run() {
                do {

                    // Each pass builds a new request inside a Runnable passed to m.c().a. A late
                    // reply from an earlier pass can still add to results, and get(0) then returns
                    // whichever reply was added first.
                    m.c().a(new Runnable() {
                        @Override
                        public void run() {
                            // A plain anonymous e is used here instead of ErrorHandler, so nothing
                            // ErrorHandler adds applies to this request.
                            e r = new e() {
                                @Override
                                protected void a(InputStream input) throws IOException {
                                    try {
                                        String str = s.a(input);
                                        c_2 jsonResults = new c_2(str);
                                        results.add(jsonResults);

                                    } catch (b_2 ex) {
                                        ErrorReporter.reportException(ex, 4);
                                        ex.printStackTrace();
                                        // An unparseable reply still stores an empty c_2, and that
                                        // ends the loop because results is no longer empty.
                                        results.add(new c_2());
                                    }

                                }
                            };

                            r.e(builder.toString());
                            r.a(true);
                            r.c("username", username);
                            r.c("password", password);
                            r.c(true);

                            // Uses o.e().b(r), as updateDriverMarker does; every other method uses
                            // o.e().a(r).
                            o.e().b(r);

                        }
                    });
                    try {
                        // Every pass waits at least 5000 ms even if the reply came sooner. It
                        // waits another 5000 ms only while nothing has arrived, so the user is
                        // asked after about 10 seconds without a reply.
                        Thread.sleep(5000);
                    } catch (InterruptedException ex) {
                        ErrorReporter.reportException(ex, 4);
                    }
                    if (results.isEmpty()) {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException ex) {
                            ErrorReporter.reportException(ex, 4);
                        }
                    }
                    if (results.isEmpty()) {
                        // When l.a returns false, an empty c_2 is stored and the loop breaks. When
                        // it returns true, the loop repeats with a new request.
                        if (!l.a("Connection Error", "Unable to connect to the server.", "Retry", "Log out")) {
                            results.add(new c_2());
                            break;
                        }
                    }
                } while (results.isEmpty());
            }
        });
        // A log-out choice and an unparseable reply both leave an empty c_2 first in results, so
        // the caller cannot tell them apart.
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    /**
     * Get the list of possible colours from the web service.
     */
    public static a_2 getColours() {
        final a_2 results = new a_2();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/colours");
        e r = new ErrorHandler() {

            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }
        };
        // Reference lists such as this one take no parameters; the request is otherwise set up
        // like the member-scoped list methods.
        r.e(builder.toString());

        r.a(false);
        r.a(10000);
        o.e().a(r);

        return results;

    }

    /**
     * Get the list of manufacturers from the web service.
     */
    public static a_2 getManufacturers() {
        final a_2 results = new a_2();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/manufacturers");
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }

        };
        r.e(builder.toString());

        r.a(false);
        r.a(10000);
        o.e().a(r);

        return results;

    }

    /**
     * Same pattern as getColours, for "/cities". An empty a_2 means no cities, a failed parse or a
     * reply not yet handled.
     */
    public static a_2 getCities() {
        final a_2 results = new a_2();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/cities");
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }

        };
        r.e(builder.toString());

        r.a(false);
        r.a(10000);
        o.e().a(r);

        return results;

    }

    /**
     * Same pattern as getColours, for "/operatinghours".
     */
    public static a_2 getOperatingHours() {
        final a_2 results = new a_2();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/operatinghours");
        e r = new ErrorHandler() {

            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }

        };
        r.e(builder.toString());

        r.a(false);
        r.a(10000);
        o.e().a(r);

        return results;

    }

    /**
     * Same pattern as getColours, for "/parameters".
     */
    public static a_2 getParameters() {
        final a_2 results = new a_2();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/parameters");
        e r = new ErrorHandler() {

            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {

                    a_2 jsonResults = new a_2(s.a(input));
                    for (int i = 0; i < jsonResults.a(); i++) {
                        results.a(jsonResults.a(i));
                    }

                } catch (b_2 ex) {
                    ErrorReporter.reportException(ex, 4);
                    ex.printStackTrace();
                }
            }

        };
        r.e(builder.toString());

        r.a(false);
        r.a(10000);
        o.e().a(r);

        return results;

    }

    public static void updateDriverMarker(String driverId, String orderId, String group, final com.b.a.a.a_2 listener) {
        try {
            String idStr = "?driverid=" + driverId;
            String grpStr = "&group=" + group;
            String orderStr = "&orderid=" + orderId;
            String username = "&username=" + Session.userData.e("rtpUser").f("userName");
            // The query order is driverid, group, orderid, username; only driverid starts with
            // "?".
            String urlStr = SERVICE_URL + "/driver/marker" + idStr + grpStr + orderStr + username;

            e r = new ErrorHandler() {
                @Override
                protected void i() {
                }

                @Override
                protected void a(InputStream input) throws IOException {
                    try {

                        String str = s.a(input);
                        ErrorReporter.a(str);
                        c_2 jsonResults = new c_2(str);
                        listener.b(jsonResults);
                    } catch (b_2 ex) {
                        ErrorReporter.reportException(ex, 4);
                        ex.printStackTrace();
                        // A parse failure is reported, printed and then passed to listener.a, so
                        // the listener hears of it as well.
                        listener.a(ex);
                    }
                }
            };
            r.e(urlStr);

            r.c(true);
            r.a(false);

            o.e().b(r);
        } catch (b_2 ex) {
            // A b_2 raised while building the URL or handler goes only to ErrorReporter.a. The
            // listener is never called, so a caller waiting on it gets no reply in this case.
            ErrorReporter.a(ex);
        }
    }

    public static c_2 registerMember(c_2 member) {
        final List results = new ArrayList();
        final a_2 errResults = new a_2();

        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/members/register");
        e r = new ErrorHandler() {

            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                // The text is read once, outside the try, so both parse attempts below use it; an
                // InputStream is consumed as it is read.
                String str = s.a(input);
                try {

                    c_2 jsonResults = new c_2(str);
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    try {
                        // If the reply does not parse as a c_2, it is parsed as an a_2, every
                        // entry is copied into errResults, and errResults.b(0) is stored. That
                        // entry must be a c_2, or the cast on return throws ClassCastException.
                        a_2 jsonResults = new a_2(str);
                        for (int i = 0; i < jsonResults.a(); i++) {
                            errResults.a(jsonResults.a(i));
                        }
                        results.add(errResults.b(0));
                    } catch (b_2 ex1) {
                        ex1.printStackTrace();
                        // When neither parse works, an empty c_2 is stored and returned.
                        results.add(new c_2());
                    }
                }

            }

        };
        r.a(true);

        r.c("member", member.toString());
        r.c("platform", m.c().U());
        r.c("osversion", m.c().a("OSVer", null));
        r.c("appversion", m.c().a("AppVersion", null));

        r.e(builder.toString());
        o.e().a(r);
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    public static c_2 updateMember(c_2 member) {
        final List results = new ArrayList();
        final a_2 errResults = new a_2();

        // Identical to registerMember except for the "/members/update" path.
        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/members/update");
        e r = new ErrorHandler() {

            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                String str = s.a(input);
                try {

                    c_2 jsonResults = new c_2(str);
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    try {
                        a_2 jsonResults = new a_2(str);
                        for (int i = 0; i < jsonResults.a(); i++) {
                            errResults.a(jsonResults.a(i));
                        }
                        results.add(errResults.b(0));
                    } catch (b_2 ex1) {
                        ex1.printStackTrace();
                        results.add(new c_2());
                    }
                }
            }

        };
        r.a(true);

        r.c("member", member.toString());
        r.c("platform", m.c().U());
        r.c("osversion", m.c().a("OSVer", null));
        r.c("appversion", m.c().a("AppVersion", null));

        r.e(builder.toString());
        o.e().a(r);
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }

    public static c_2 initiatePayment(String reference, final Integer amount, String emailAddress) {
        final List results = new ArrayList();
        final a_2 errResults = new a_2();

        // Uses the same two-stage parse as registerMember, but the body carries reference, amount
        // and emailaddress and no platform values.
        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/payweb3/initiate");
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                String str = s.a(input);
                try {

                    c_2 jsonResults = new c_2(str);
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    try {
                        a_2 jsonResults = new a_2(str);
                        for (int i = 0; i < jsonResults.a(); i++) {
                            errResults.a(jsonResults.a(i));
                        }
                        results.add(errResults.b(0));
                    } catch (b_2 ex1) {
                        ex1.printStackTrace();
                        results.add(new c_2());
                    }
                }
            }

        };
        r.a(true);

        r.c("reference", reference);
        // String.valueOf on an Integer resolves to the Object overload, so an amount of 150 is
        // sent as "150" and a null amount as "null".
        r.c("amount", String.valueOf(amount));
        r.c("emailaddress", emailAddress);

        r.e(builder.toString());
        o.e().a(r);
        if (results.size() > 0) {
            return ((c_2) results.get(0));
        } else {
            return new c_2();
        }
    }

    /**
     * Subscribe the supplied member.
     */
    public static c_2 subscribeMember(c_2 member) {
        final List results = new ArrayList();
        final a_2 errResults = new a_2();

        // Identical to registerMember except for the "/members/subscribe" path.
        StringBuilder builder = new StringBuilder(SERVICE_URL).append("/members/subscribe");
        e r = new ErrorHandler() {
            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                String str = s.a(input);
                try {

                    c_2 jsonResults = new c_2(str);
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    try {
                        a_2 jsonResults = new a_2(str);
                        for (int i = 0; i < jsonResults.a(); i++) {
                            errResults.a(jsonResults.a(i));
                        }
                        results.add(errResults.b(0));
                    } catch (b_2 ex1) {
                        ex1.printStackTrace();
                        results.add(new c_2());
                    }
                }
            }

        };
        r.a(true);

        r.c("member", member.toString());
        r.c("platform", m.c().U());
        r.c("osversion", m.c().a("OSVer", null));
        r.c("appversion", m.c().a("AppVersion", null));

        r.e(builder.toString());
        o.e().a(r);
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }

    }

    public static c_2 requestPasswordReset(String emailAddress) {
        final List results = new ArrayList();

        String urlStr = SERVICE_URL + "/members/passwordresetrequest";
        e r = new ErrorHandler() {

            @Override
            protected void i() {
            }

            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    String str = s.a(input);
                    c_2 jsonResults = new c_2(str);
                    results.add(jsonResults);

                } catch (b_2 ex) {
                    // Only the message goes to ErrorReporter.a, with 4, and nothing is stored, so
                    // the method returns an empty c_2.
                    ErrorReporter.a(ex.getMessage(), 4);
                }
            }

        };

        // Calls r.a(false), as the query-string methods do, yet passes emailAddress through r.c
        // instead of the URL.
        r.a(false);
        r.e(urlStr);
        r.c("emailaddress", emailAddress);
        o.e().a(r);
        if (results.size() > 0) {
            return (c_2) results.get(0);
        } else {
            return new c_2();
        }
    }
}
