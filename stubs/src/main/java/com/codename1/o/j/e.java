// Stand-in for Codename One's ui.util.Resources (obfuscated com.codename1.o.j.e): reads the classpath /theme.res as JSON.
package com.codename1.o.j;

import com.codename1.o.n;
import com.codename1.o.r;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class e {
    private static final Hashtable<String, e> opened = new Hashtable<>();
    private final JSONObject json;
    private final Hashtable<String, r> images = new Hashtable<>();

    private e(JSONObject json) {
        this.json = json;
    }

    // openLayered
    public static e c(String name) throws IOException {
        // Same as open here, so no layered overlay is looked up; Codename One's openLayered also
        // loads a layered resource over the base one.
        return d(name);
    }

    // open: "/theme", "theme" and "theme.res" all read the classpath resource /theme.res
    public static synchronized e d(String name) throws IOException {
        String path = (name.startsWith("/") ? "" : "/") + name + (name.endsWith(".res") ? "" : ".res");
        e res = opened.get(path);
        if (res == null) {
            try (InputStream in = e.class.getResourceAsStream(path)) {
                if (in == null) {
                    throw new IOException("Resource not found: " + path);
                }
                res = new e(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (org.json.JSONException err) {
                throw new IOException("Bad resource " + path + ": " + err.getMessage(), err);
            }
            opened.put(path, res);
        }
        return res;
    }

    // getL10N: the bundle of that id and locale, or null
    public Hashtable<String, String> a(String id, String locale) {
        JSONObject bundle = json.optJSONObject("l10n");
        bundle = bundle == null ? null : bundle.optJSONObject(id);
        bundle = bundle == null ? null : bundle.optJSONObject(locale);
        if (bundle == null) {
            return null;
        }
        Hashtable<String, String> out = new Hashtable<>();
        for (String key : bundle.keySet()) {
            out.put(key, bundle.optString(key));
        }
        return out;
    }

    // getThemeResourceNames
    public String[] c() {
        JSONObject themes = json.optJSONObject("themes");
        return themes == null ? new String[0] : themes.keySet().toArray(new String[0]);
    }

    // getTheme: string values; an "@" key naming an image of this resource maps to that image
    public Hashtable h(String name) {
        Hashtable<String, Object> out = new Hashtable<>();
        JSONObject theme = json.optJSONObject("themes");
        theme = theme == null ? null : theme.optJSONObject(name);
        if (theme == null) {
            return out;
        }
        for (String key : theme.keySet()) {
            String value = theme.optString(key);
            r image = key.startsWith("@") ? e(value) : null;
            out.put(key, image != null ? image : value);
        }
        return out;
    }

    // getImage: an EncodedImage of the classpath file /images/NAME, the same object each time; null if not in "images"
    public synchronized r e(String name) {
        r image = images.get(name);
        if (image == null && listed(name)) {
            try (InputStream in = e.class.getResourceAsStream("/images/" + name)) {
                if (in == null) {
                    throw new IllegalStateException("Image file missing: /images/" + name);
                }
                image = n.a(in.readAllBytes());
            } catch (IOException err) {
                throw new IllegalStateException("Cannot read /images/" + name, err);
            }
            images.put(name, image);
        }
        return image;
    }

    private boolean listed(String name) {
        JSONArray names = json.optJSONArray("images");
        for (int i = 0; names != null && i < names.length(); i++) {
            if (name.equals(names.optString(i))) {
                return true;
            }
        }
        return false;
    }

    // The form of that name as written in the resource ("title", "components"), or null; read by the UIBuilder stand-in.
    public JSONObject getForm(String name) {
        JSONObject forms = json.optJSONObject("forms");
        return forms == null ? null : forms.optJSONObject(name);
    }
}
