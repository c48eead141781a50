// Stand-in for Codename One's ui.Command (obfuscated com.codename1.o.g_2): a named action; firing = calling a(evt).
package com.codename1.o;

public class g_2 implements com.codename1.o.b.b_2 {

    private final String name;
    private final r icon;

    public g_2(String name, r icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getCommandName() {
        return name;
    }

    // actionPerformed(ActionEvent)
    public void a(com.codename1.o.b.a_2 evt) {
    }
}
