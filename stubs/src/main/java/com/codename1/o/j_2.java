// Stand-in for Codename One's ui.Container (obfuscated com.codename1.o.j_2): keeps its children and layout.
package com.codename1.o;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j_2 extends h_2 {

    private final List<h_2> children = new CopyOnWriteArrayList<>();
    private com.codename1.o.e.d_2 layout;
    private h_2 leadComponent;

    public j_2() {
        this(new com.codename1.o.e.c_2());
    }

    public j_2(com.codename1.o.e.d_2 layout) {
        this.layout = layout;
        a_("Container");
    }

    // setLayout(Layout)
    public void a(com.codename1.o.e.d_2 layout) {
        this.layout = layout;
    }

    // getLayout()
    public com.codename1.o.e.d_2 H() {
        return layout;
    }

    // addComponent(Component)
    public void p(h_2 cmp) {
        // An owned component is moved from its old parent here; Codename One throws
        // IllegalArgumentException instead.
        if (cmp.parent != null) {
            cmp.parent.q(cmp);
        }
        children.add(cmp);
        cmp.parent = this;
    }

    // addComponent(Object constraint, Component)
    public void a(Object constraint, h_2 cmp) {
        // The constraint is dropped; Codename One passes it to the layout.
        p(cmp);
    }

    // not CN1: lets a(String, Component) calls pick addComponent over setPropertyValue
    public void a(String constraint, h_2 cmp) {
        a((Object) constraint, cmp);
    }

    // removeComponent(Component)
    public void q(h_2 cmp) {
        if (children.remove(cmp)) {
            cmp.parent = null;
        }
    }

    // removeAll()
    public void O() {
        for (h_2 c : children) {
            q(c);
        }
    }

    // getComponentCount()
    public int bx() {
        return children.size();
    }

    public h_2 getComponentAt(int i) {
        return children.get(i);
    }

    // contains(Component): true if cmp is somewhere below this container
    public boolean s(h_2 cmp) {
        for (h_2 c = cmp == null ? null : cmp.parent; c != null; c = c.parent) {
            if (c == this) {
                return true;
            }
        }
        return false;
    }

    // setLeadComponent(Component)
    public void o(h_2 lead) {
        leadComponent = lead;
    }

    // getLeadParent(): the nearest container (this or above) that has a lead component
    public j_2 G() {
        for (j_2 c = this; c != null; c = c.parent) {
            if (c.leadComponent != null) {
                return c;
            }
        }
        return null;
    }
}
