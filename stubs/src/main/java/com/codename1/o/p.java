// Stand-in for Codename One's ui.Form (obfuscated com.codename1.o.p): title, commands and back command;
// show() makes it the Display's current form.
package com.codename1.o;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only holds the title, commands, back command, animations and transitions in fields; show just
 * makes it the display's current form, with no layout, painting or transition as Codename One
 * performs.
 */
public class p extends j_2 {

    private volatile String title = "";
    private final List<g_2> commands = new CopyOnWriteArrayList<>();
    private volatile g_2 backCommand;
    private final List<com.codename1.o.a.a_2> animated = new CopyOnWriteArrayList<>();
    private com.codename1.o.a.c_2 transitionIn;
    private com.codename1.o.a.c_2 transitionOut;
    private int tintColor;

    public p() {
        a_("Form");
    }

    // setTitle(String)
    public void b(String title) {
        this.title = title == null ? "" : title;
    }

    public String getTitle() {
        return title;
    }

    // show()
    public void bH() {
        m.c().setCurrent(this);
    }

    // addCommand(Command)
    public void f(g_2 cmd) {
        commands.add(cmd);
    }

    // removeAllCommands()
    public void ct() {
        commands.clear();
    }

    public int getCommandCount() {
        return commands.size();
    }

    public g_2 getCommand(int index) {
        return commands.get(index);
    }

    // getBackCommand() / setBackCommand(Command)
    public g_2 bZ() {
        return backCommand;
    }

    public void d(g_2 cmd) {
        backCommand = cmd;
    }

    // registerAnimated(Animation) / deregisterAnimated(Animation)
    public void a(com.codename1.o.a.a_2 cmp) {
        if (!animated.contains(cmp)) {
            animated.add(cmp);
        }
    }

    public void d(com.codename1.o.a.a_2 cmp) {
        animated.remove(cmp);
    }

    // setTransitionInAnimator / setTransitionOutAnimator
    public void a(com.codename1.o.a.c_2 t) {
        transitionIn = t;
    }

    public void b(com.codename1.o.a.c_2 t) {
        transitionOut = t;
    }

    // setTintColor(int)
    public void f(int argb) {
        tintColor = argb;
    }

    public int getTintColor() {
        return tintColor;
    }

    // unknown no-arg call made before setTintColor; nothing to do
    public void cu() {
    }
}
