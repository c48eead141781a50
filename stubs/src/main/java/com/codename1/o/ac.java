// Stand-in for Codename One's ui.Slider (obfuscated com.codename1.o.ac): only its class is used (registered as "Slider").
package com.codename1.o;

public class ac extends t {

    public ac() {
        a_("Slider");
    }
}
