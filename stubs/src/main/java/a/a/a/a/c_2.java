// Stand-in for the JSON library's JSONObject: hands on to org.json; nested objects/arrays come back as
// the same c_2/a_2 wrapper each time they are read.
package a.a.a.a;

import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {

    final JSONObject json;
    // org.json value -> its wrapper, so a nested value is wrapped once
    private final Map<Object, Object> wrappers = new IdentityHashMap<>();

    public c_2() {
        this(new JSONObject());
    }

    public c_2(String text) throws b_2 {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    c_2(JSONObject json) {
        this.json = json;
    }

    // get(String)
    public Object a(String key) throws b_2 {
        try {
            return wrap(json.get(key), wrappers);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // put(String, Object)
    public c_2 a(String key, Object value) throws b_2 {
        try {
            json.put(key, unwrap(value));
        } catch (JSONException e) {
            throw new b_2(e);
        }
        remember(value, wrappers);
        return this;
    }

    // length()
    public int b() {
        return json.length();
    }

    // getDouble(String)
    public double b(String key) throws b_2 {
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // getInt(String)
    public int c(String key) throws b_2 {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // getJSONArray(String)
    public a_2 d(String key) throws b_2 {
        try {
            return (a_2) wrap(json.getJSONArray(key), wrappers);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // getJSONObject(String)
    public c_2 e(String key) throws b_2 {
        try {
            return (c_2) wrap(json.getJSONObject(key), wrappers);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // getString(String): any present value as text (the older JSON API's behaviour)
    public String f(String key) throws b_2 {
        try {
            return json.get(key).toString();
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // isNull(String): missing or null
    public boolean g(String key) {
        return json.isNull(key);
    }

    // remove(String)
    public Object k(String key) {
        return wrap(json.remove(key), wrappers);
    }

    public String toString() {
        return json.toString();
    }

    static Object wrap(Object raw, Map<Object, Object> wrappers) {
        if (!(raw instanceof JSONObject) && !(raw instanceof JSONArray)) {
            return raw;
        }
        synchronized (wrappers) {
            Object w = wrappers.get(raw);
            if (w == null) {
                w = raw instanceof JSONObject ? new c_2((JSONObject) raw) : new a_2((JSONArray) raw);
                wrappers.put(raw, w);
            }
            return w;
        }
    }

    static Object unwrap(Object value) {
        if (value instanceof c_2) {
            return ((c_2) value).json;
        }
        if (value instanceof a_2) {
            return ((a_2) value).json;
        }
        return value;
    }

    static void remember(Object value, Map<Object, Object> wrappers) {
        if (value instanceof c_2 || value instanceof a_2) {
            synchronized (wrappers) {
                wrappers.put(unwrap(value), value);
            }
        }
    }
}
