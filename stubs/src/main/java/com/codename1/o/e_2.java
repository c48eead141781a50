// Stand-in for Codename One's ui.CheckBox (obfuscated com.codename1.o.e_2): a press toggles the selection, then fires.
package com.codename1.o;

public class e_2 extends b_2 {

    private volatile boolean selected;

    public e_2() {
        a_("CheckBox");
    }

    // isSelected()
    public boolean H() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    void pressed() {
        if (isEnabled()) {
            selected = !selected;
            super.pressed();
        }
    }
}
