// Stand-in for Codename One's javascript.JavascriptContext (obfuscated com.codename1.f.d_2): asks the
// browser stand-in, which answers only the element-value query the app uses.
package com.codename1.f;

public class d_2 {

    private final com.codename1.o.a_2 browser;

    public d_2(com.codename1.o.a_2 browser) {
        this.browser = browser;
    }

    // get(String js)
    public Object a(String js) {
        return browser.executeAndReturnString(js);
    }
}
