// Stand-in for Codename One's ui.List (obfuscated com.codename1.o.u): model, renderer and action listeners;
// released(index) / pressRowChild(index, uiid) are a person tapping a row / a button inside a row.
package com.codename1.o;

import com.codename1.o.f.e;
import com.codename1.o.f.f;

public class u<T> extends h_2 {

    private volatile e<T> model = new com.codename1.o.f.d_2<>();
    private volatile f<T> renderer = new com.codename1.o.f.c_2<>();
    private final com.codename1.o.j.c_2 actionListeners = new com.codename1.o.j.c_2();

    public u() {
        a_("List");
    }

    // getModel()
    public e<T> K() {
        return model;
    }

    // setModel(ListModel)
    public void a(e<T> model) {
        this.model = model;
    }

    // setRenderer(ListCellRenderer)
    public void a(f<T> renderer) {
        this.renderer = renderer;
    }

    public void addActionListener(com.codename1.o.b.b_2 l) {
        actionListeners.a(l);
    }

    // selects the row, then fires the action listeners (on the EDT; queued when called off it)
    public void released(int index) {
        onEdt(() -> {
            model.c(index);
            actionListeners.a(new com.codename1.o.b.a_2(this));
        });
    }

    // renders row index and presses the first Button in it whose UIID is uiid, as CN1 does for buttons in a renderer
    public void pressRowChild(int index, String uiid) {
        onEdt(() -> {
            b_2 button = find(renderer.a(this, model.a(index), index, true), uiid);
            if (button != null) {
                button.released();
            }
        });
    }

    /**
     * Searches depth-first in child order and returns the first matching Button. A null uiid
     * throws.
     */
    private static b_2 find(h_2 c, String uiid) {
        if (c instanceof b_2 button && uiid.equals(button.getUIID())) {
            return button;
        }
        if (c instanceof j_2 container) {
            for (int i = 0; i < container.bx(); i++) {
                b_2 found = find(container.getComponentAt(i), uiid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
