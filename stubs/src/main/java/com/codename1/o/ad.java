// Stand-in for Codename One's ui.Tabs (obfuscated com.codename1.o.ad): a Container holding each tab's content.
package com.codename1.o;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ad extends j_2 {

    private final List<String> titles = new CopyOnWriteArrayList<>();
    private volatile int selectedIndex;
    private boolean swipeActivated = true;
    private boolean animateTabSelection = true;

    public ad() {
        a_("Tabs");
    }

    public void addTab(String title, h_2 content) {
        titles.add(title);
        p(content);
    }

    // likely setSwipeActivated(boolean)
    public void c(boolean swipe) {
        swipeActivated = swipe;
    }

    // likely setAnimateTabSelection(boolean)
    public void d(boolean animate) {
        animateTabSelection = animate;
    }

    // setSelectedIndex(int)
    public void i(int index) {
        // Kept unchecked, firing nothing; Tabs throws IndexOutOfBoundsException outside the tab
        // range.
        selectedIndex = index;
    }
}
