// Stand-in for Codename One's ui.plaf.LookAndFeel (stand-in-chosen name com.codename1.o.g.b_2): keeps the menu bar class.
package com.codename1.o.g;

public class b_2 {
    private Class<?> menuBarClass;

    // setMenuBarClass
    public void a(Class menuBarClass) {
        this.menuBarClass = menuBarClass;
    }
}
