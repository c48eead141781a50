// Stand-in for Codename One's components.WebBrowser (obfuscated com.codename1.c.i): a container around the
// BrowserComponent stand-in that reports each page load to onLoad(url).
package com.codename1.c;

import com.codename1.o.a_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;

public class i extends j_2 {

    private final a_2 browser = new a_2();

    public i() {
        p(browser);
        browser.addWebEventListener("onLoad", evt -> b((String) evt.e()));
    }

    // setPage(String html, String baseUrl)
    public void a(String html, String baseUrl) {
        browser.setPage(html, baseUrl);
    }

    // onLoad(String url)
    public void b(String url) {
    }

    // getInternal()
    public h_2 k() {
        return browser;
    }
}
