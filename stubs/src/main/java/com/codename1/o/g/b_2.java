// Stand-in for Codename One's ui.plaf.LookAndFeel (free name com.codename1.o.g.b_2; the project never names it): keeps the menu bar class.
package com.codename1.o.g;

public class b_2 {
    private Class<?> menuBarClass;

    // setMenuBarClass
    public void a(Class menuBarClass) {
        this.menuBarClass = menuBarClass;
    }
}
