// Stand-in for Codename One's ui.list.ListCellRenderer (obfuscated com.codename1.o.f.f).
package com.codename1.o.f;

import com.codename1.o.h_2;
import com.codename1.o.u;

public interface f<T> {

    // getListCellRendererComponent(List, T value, int index, boolean selected)
    h_2 a(u list, T value, int index, boolean selected);

    // getListFocusComponent(List)
    h_2 a(u list);
}
