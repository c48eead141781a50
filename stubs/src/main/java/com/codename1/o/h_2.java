// Stand-in for Codename One's ui.Component (obfuscated com.codename1.o.h_2): keeps name, UIID, parent and flags;
// paints nothing.
package com.codename1.o;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class h_2 implements com.codename1.o.a.a_2 {

    volatile j_2 parent;
    private volatile String name;
    private volatile String uiid;
    private volatile boolean visible = true;
    private volatile boolean enabled = true;
    private int preferredH = -1;
    private com.codename1.o.g.d_2 style;
    private final List<com.codename1.o.b.e> focusListeners = new CopyOnWriteArrayList<>();

    public h_2() {
    }

    // runs a person's action on the EDT (queued when called off it, as a finger press is)
    static void onEdt(Runnable action) {
        m d = m.c();
        if (!m.b() || d.isEdt()) {
            action.run();
        } else {
            d.a(action);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    // getName()
    public String be() {
        return name;
    }

    // setUIID(String)
    public void a_(String uiid) {
        this.uiid = uiid;
    }

    public String getUIID() {
        return uiid;
    }

    // getParent()
    public j_2 ag() {
        return parent;
    }

    // getComponentForm()
    public p aD() {
        for (h_2 c = this; c != null; c = c.parent) {
            if (c instanceof p form) {
                return form;
            }
        }
        return null;
    }

    // getX() / getY(): nothing is laid out
    public int R() {
        return 0;
    }

    public int S() {
        return 0;
    }

    // setVisible(boolean)
    public void c_(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    // setEnabled(boolean)
    public void s(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // setPreferredH(int)
    public void m(int height) {
        preferredH = height;
    }

    // getStyle()
    public com.codename1.o.g.d_2 aJ() {
        if (style == null) {
            style = new com.codename1.o.g.d_2();
        }
        return style;
    }

    // addFocusListener(FocusListener)
    public void a(com.codename1.o.b.e l) {
        focusListeners.add(l);
    }

    // paint(Graphics)
    public void a(q g) {
    }

    // animate()
    public boolean d() {
        return false;
    }

    // repaint()
    public void v_() {
    }

    // setPropertyValue(String, Object): no designer properties of its own
    public String a(String name, Object value) {
        return "Unknown: " + name;
    }

    // getPropertyNames() / getPropertyTypes()
    public String[] f() {
        return null;
    }

    public Class[] g() {
        return null;
    }

    // initComponent() / deinitialize()
    protected void b() {
    }

    protected void c() {
    }

    // calcPreferredSize()
    protected com.codename1.o.c.a_2 e() {
        // Width is always 0 and an unset height (-1) gives 0, where Component measures its content
        // and style.
        return new com.codename1.o.c.a_2(0, Math.max(preferredH, 0));
    }

    public com.codename1.o.c.a_2 getPreferredSize() {
        return e();
    }
}
