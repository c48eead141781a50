// Stand-in for the JSON library's JSONArray: hands on to org.json; nested objects/arrays come back as
// the same c_2/a_2 wrapper each time they are read.
package a.a.a.a;

import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class a_2 {

    final JSONArray json;
    private final Map<Object, Object> wrappers = new IdentityHashMap<>();

    public a_2() {
        this(new JSONArray());
    }

    public a_2(String text) throws b_2 {
        try {
            json = new JSONArray(text);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    a_2(JSONArray json) {
        this.json = json;
    }

    // length()
    public int a() {
        return json.length();
    }

    // get(int)
    public Object a(int index) throws b_2 {
        try {
            return c_2.wrap(json.get(index), wrappers);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    // put(Object)
    public a_2 a(Object value) {
        json.put(c_2.unwrap(value));
        c_2.remember(value, wrappers);
        return this;
    }

    // getJSONObject(int)
    public c_2 b(int index) throws b_2 {
        try {
            return (c_2) c_2.wrap(json.getJSONObject(index), wrappers);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    public String toString() {
        return json.toString();
    }
}
