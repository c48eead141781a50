// Stand-in for Codename One's ui.list.DefaultListCellRenderer (obfuscated com.codename1.o.f.c_2): a Label showing the value.
package com.codename1.o.f;

import com.codename1.o.h_2;
import com.codename1.o.t;
import com.codename1.o.u;

public class c_2<T> extends t implements f<T> {

    public c_2() {
        a_("ListRenderer");
    }

    // getCellRendererComponent(Component list, Object model, T value, int index, boolean selected)
    public h_2 a(h_2 list, Object model, T value, int index, boolean selected) {
        b(value == null ? "" : value.toString());
        return this;
    }

    public h_2 a(u list, T value, int index, boolean selected) {
        return a((h_2) list, list.K(), value, index, selected);
    }

    public h_2 a(u list) {
        return this;
    }
}
