// Stand-in for Codename One's ui.SideMenuBar (obfuscated com.codename1.o.ab): only its class is used.
package com.codename1.o;

public class ab {
}
