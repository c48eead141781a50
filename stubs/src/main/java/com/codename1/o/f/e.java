// Stand-in for Codename One's ui.list.ListModel (free name com.codename1.o.f.e; the project never names it).
package com.codename1.o.f;

public interface e<T> {

    // getItemAt(int)
    T a(int index);

    // getSelectedIndex()
    int b();

    // setSelectedIndex(int)
    void c(int index);

    // addDataChangedListener(DataChangedListener)
    void a(com.codename1.o.b.d_2 l);

    // removeDataChangedListener(DataChangedListener)
    void b(com.codename1.o.b.d_2 l);

    int getSize();
}
