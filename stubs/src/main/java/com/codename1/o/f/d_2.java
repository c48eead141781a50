// Stand-in for Codename One's ui.list.DefaultListModel (obfuscated com.codename1.o.f.d_2): items, selection and
// data listeners (told 0 REMOVED / 1 ADDED with the index, as in CN1).
package com.codename1.o.f;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds items and a selected index; adding or removing an item notifies the data listeners through
 * the protected a(int, int).
 */
public class d_2<T> implements e<T> {

    private final List<T> items;
    private volatile int selectedIndex;
    private final com.codename1.o.j.c_2 dataListeners = new com.codename1.o.j.c_2();

    public d_2() {
        items = new CopyOnWriteArrayList<>();
    }

    public d_2(Vector<T> items) {
        this.items = new CopyOnWriteArrayList<>(items);
    }

    public T a(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int b() {
        return selectedIndex;
    }

    /**
     * Only stores the index; Codename One's DefaultListModel also fires its selection listeners
     * here.
     */
    public void c(int index) {
        selectedIndex = index;
    }

    public void a(com.codename1.o.b.d_2 l) {
        dataListeners.a(l);
    }

    public void b(com.codename1.o.b.d_2 l) {
        dataListeners.b(l);
    }

    public int getSize() {
        return items.size();
    }

    // addItem(T)
    public void c(T item) {
        items.add(item);
        a(1, items.size() - 1);
    }

    // removeItem(int)
    public void d(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            if (selectedIndex >= items.size()) {
                selectedIndex = Math.max(items.size() - 1, 0);
            }
            a(0, index);
        }
    }

    // fireDataChangedEvent(int status, int index) (BookingListModel overrides it)
    protected void a(int status, int index) {
        dataListeners.a(index, status);
    }
}
