// Stand-in for Codename One's ui.util.UIBuilder (obfuscated com.codename1.o.j.f): builds forms from the resource, routes actions, keeps a back stack.
package com.codename1.o.j;

import com.codename1.o.ad;
import com.codename1.o.ae;
import com.codename1.o.af;
import com.codename1.o.b.a_2;
import com.codename1.o.b_2;
import com.codename1.o.g_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.o.m;
import com.codename1.o.p;
import com.codename1.o.t;
import com.codename1.o.u;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds forms from the JSON form entries of a resource, creating each component with the
 * no-argument constructor of the class registered for its kind. It shows them on the EDT, pushing
 * the previous form's name onto a back stack that an added Back command pops. It also keeps each
 * built form's named components for name lookups.
 */
public class f {
    private static final Map<String, Class<?>> kinds = new LinkedHashMap<>();
    private final List<String> backStack = new ArrayList<>();
    // the named components of the last form built under each name: findByName finds one taken out of its form
    private final Map<h_2, Map<String, h_2>> named = new java.util.concurrent.ConcurrentHashMap<>();
    private e resources;
    private String resourcePath;
    private p shown;

    public f() {
    }

    // registerCustomComponent
    public static void a(String kind, Class cls) {
        synchronized (kinds) {
            kinds.put(kind, cls);
        }
    }

    // The kind name registered for this class or its nearest registered superclass, or null.
    public static String getKindName(Class<?> cls) {
        synchronized (kinds) {
            for (Class<?> k = cls; k != null; k = k.getSuperclass()) {
                for (Map.Entry<String, Class<?>> entry : kinds.entrySet()) {
                    if (entry.getValue() == k) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    // setResourceFile
    public void a(e res) {
        resources = res;
    }

    // setResourceFilePath
    public void d(String path) {
        resourcePath = path;
    }

    // fetchResourceFile
    protected e c() {
        if (resources == null && resourcePath != null) {
            try {
                resources = e.c(resourcePath);
            } catch (IOException err) {
                err.printStackTrace();
            }
        }
        return resources;
    }

    /**
     * The source command is ignored in this stub, while Codename One's UIBuilder uses it when
     * showing the form.
     */
    public p showForm(String name, g_2 sourceCommand) {
        p[] out = new p[1];
        m.c().callSeriallyAndWait(() -> out[0] = show(name, true));
        return out[0];
    }

    // back(): rebuilds the form on top of the back stack and shows it
    public void goBack() {
        m.c().callSeriallyAndWait(() -> {
            if (!backStack.isEmpty()) {
                show(backStack.remove(backStack.size() - 1), false);
            }
        });
    }

    // Pops the back stack down to that form name; "" or a name not on it empties it.
    public void setBackDestination(String name) {
        int i = backStack.lastIndexOf(name);
        backStack.subList(i < 0 ? 0 : i + 1, backStack.size()).clear();
    }

    private p show(String name, boolean push) {
        p form = build(c(), name);
        if (form == null) {
            System.err.println("UIBuilder: no form named " + name);
            return null;
        }
        p previous = m.c().x();
        if (previous == null || previous instanceof com.codename1.o.l) {
            previous = shown;
        }
        if (previous != null) {
            e(previous);
            if (push && previous.be() != null) {
                backStack.add(previous.be());
            }
        }
        if (!backStack.isEmpty()) {
            form.d(new g_2("Back", null) {
                public void a(a_2 evt) {
                    goBack();
                }
            });
        }
        f(form);
        form.bH();
        shown = form;
        g(form);
        return form;
    }

    // createContainer: builds the named form without showing it
    public j_2 b(String resPath, String name) {
        e res = c();
        if (res == null && resPath != null) {
            try {
                res = e.c(resPath);
            } catch (IOException err) {
                err.printStackTrace();
            }
        }
        return res == null ? null : build(res, name);
    }

    private p build(e res, String name) {
        JSONObject json = res == null ? null : res.getForm(name);
        if (json == null) {
            return null;
        }
        g(name);
        p form = new p();
        form.setName(name);
        form.b(json.optString("title", ""));
        Map<String, h_2> names = new java.util.HashMap<>();
        named.keySet().removeIf(built -> name.equals(built.be()));
        named.put(form, names);
        addAll(form, json.optJSONArray("components"), names);
        return form;
    }

    private void addAll(j_2 parent, JSONArray list, Map<String, h_2> names) {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            h_2 cmp = create(json, names);
            if (parent instanceof ad) {
                ((ad) parent).addTab(json.optString("tab", ""), cmp);
            } else {
                parent.p(cmp);
            }
        }
    }

    private h_2 create(JSONObject json, Map<String, h_2> names) {
        String kind = json.optString("kind");
        Class<?> cls;
        synchronized (kinds) {
            cls = kinds.get(kind);
        }
        if (cls == null) {
            throw new IllegalArgumentException("UIBuilder: no class registered for kind " + kind);
        }
        h_2 cmp;
        try {
            var ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            cmp = (h_2) ctor.newInstance();
        } catch (ReflectiveOperationException err) {
            throw new IllegalStateException("UIBuilder: cannot create " + kind, err);
        }
        String name = json.optString("name", null);
        if (name != null) {
            cmp.setName(name);
            names.put(name, cmp);
        }
        if (json.has("text")) {
            String text = json.optString("text");
            if (cmp instanceof t) {
                ((t) cmp).b(text);
            } else if (cmp instanceof ae) {
                ((ae) cmp).b(text);
            } else if (cmp instanceof com.codename1.c.f) {
                ((com.codename1.c.f) cmp).c(text);
            }
        }
        if (json.has("constraint") && cmp instanceof ae) {
            ((ae) cmp).e(json.optInt("constraint"));
        }
        if (cmp instanceof j_2 && json.has("components")) {
            addAll((j_2) cmp, json.optJSONArray("components"), names);
        }
        String action = json.optString("action", null);
        if (action != null && cmp instanceof b_2) {
            ((b_2) cmp).a(evt -> showForm(action, null));
        }
        if (name != null) {
            com.codename1.o.b.b_2 listener = evt -> a(cmp, evt);
            if (cmp instanceof b_2) {
                ((b_2) cmp).a(listener);
            } else if (cmp instanceof com.codename1.c.e) {
                ((com.codename1.c.e) cmp).a(listener);
            } else if (cmp instanceof u) {
                ((u) cmp).addActionListener(listener);
            } else if (cmp instanceof af) {
                ((af) cmp).addActionListener(listener);
            }
        }
        return cmp;
    }

    // findByName: depth-first from the root ancestor of the given component
    public h_2 a(String name, h_2 cmp) {
        if (cmp == null) {
            return null;
        }
        h_2 root = c(cmp);
        h_2 found = find(name, root != null ? root : cmp);
        Map<String, h_2> names = root == null ? null : named.get(root);
        return found != null || names == null ? found : names.get(name);
    }

    private h_2 find(String name, h_2 cmp) {
        if (name.equals(cmp.be())) {
            return cmp;
        }
        if (cmp instanceof j_2) {
            j_2 cnt = (j_2) cmp;
            for (int i = 0; i < cnt.bx(); i++) {
                h_2 found = find(name, cnt.getComponentAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // getRootAncestor
    protected j_2 c(h_2 cmp) {
        h_2 top = cmp;
        while (top.ag() != null) {
            top = top.ag();
        }
        return top instanceof j_2 ? (j_2) top : null;
    }

    // handleComponentAction
    protected void a(h_2 source, a_2 evt) {
    }

    // setFormState
    protected void a(p form, Hashtable state) {
    }

    // setListModel
    protected boolean a(u list) {
        return false;
    }

    // beforeShowContainer
    protected void b(j_2 container) {
    }

    // getFormState
    protected Hashtable b(p form) {
        // Returns an empty table, so nothing is saved on leaving a form; Codename One's UIBuilder
        // records state such as the focused component here.
        return new Hashtable();
    }

    // postShowContainer
    protected void c(j_2 container) {
    }

    // exitForm
    protected void e(p form) {
    }

    // beforeShow
    protected void f(p form) {
    }

    // postShow
    protected void g(p form) {
    }

    // onCreateRoot
    protected void g(String rootName) {
    }
}
