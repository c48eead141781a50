// Stand-in for Codename One's ui.BrowserComponent (obfuscated com.codename1.o.a_2): loads pages over HTTP,
// submits the page's form when a script calls submit(), answers document.getElementById('X').value;
// every load is reported to the "onLoad" web event listeners (source = the URL), on the EDT.
package com.codename1.o;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a_2 extends j_2 {

    private static final Pattern FORM = Pattern.compile("<form\\b([^>]*)>(.*?)</form>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern INPUT = Pattern.compile("<input\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\"|([^\\s'\">]+))");
    private static final Pattern VALUE_QUERY = Pattern.compile("getElementById\\(\\s*['\"]([^'\"]+)['\"]\\s*\\)\\.value");

    private volatile String html = "";
    private volatile String url = "";
    private final List<com.codename1.o.b.b_2> loadListeners = new CopyOnWriteArrayList<>();

    public a_2() {
    }

    // execute(String js): only a form submit() does anything
    public void b(String js) {
        // Every script other than a form submit is ignored, and the submit runs on its own thread;
        // Codename One's BrowserComponent runs any script in a real web view.
        if (js.contains(".submit()")) {
            Thread t = new Thread(this::submitForm, "Browser");
            t.setDaemon(true);
            t.start();
        }
    }

    public void setPage(String html, String baseUrl) {
        loaded(html, baseUrl == null ? "" : baseUrl);
    }

    public void addWebEventListener(String type, com.codename1.o.b.b_2 listener) {
        // Only onLoad listeners are kept; Codename One also fires other web event types such as
        // onStart and onError, which are dropped here.
        if ("onLoad".equals(type)) {
            loadListeners.add(listener);
        }
    }

    // answers document.getElementById('X').value from the current page; null when absent
    public String executeAndReturnString(String js) {
        // The answer comes from the value attribute in the page text, not from a live DOM, so
        // scripts or typing never change what this returns.
        Matcher q = VALUE_QUERY.matcher(js);
        if (!q.find()) {
            return null;
        }
        Matcher input = INPUT.matcher(html);
        while (input.find()) {
            if (q.group(1).equals(attr(input.group(1), "id"))) {
                return attr(input.group(1), "value");
            }
        }
        return null;
    }

    private void loaded(String html, String url) {
        m.c().a(() -> {
            this.html = html;
            this.url = url;
            for (com.codename1.o.b.b_2 l : loadListeners) {
                l.a(new com.codename1.o.b.a_2(url));
            }
        });
    }

    // POSTs (or GETs) the first form's inputs to its action, follows redirects, loads the result
    private void submitForm() {
        try {
            Matcher form = FORM.matcher(html);
            if (!form.find()) {
                return;
            }
            String action = attr(form.group(1), "action");
            String method = attr(form.group(1), "method");
            StringBuilder body = new StringBuilder();
            Matcher input = INPUT.matcher(form.group(2));
            while (input.find()) {
                String name = attr(input.group(1), "name");
                if (name != null) {
                    String value = attr(input.group(1), "value");
                    body.append(body.length() > 0 ? "&" : "")
                            .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                            .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
                }
            }
            URL target = url.isEmpty() ? new URL(action) : new URL(new URL(url), action);
            boolean post = "post".equalsIgnoreCase(method);
            if (!post) {
                target = new URL(target + (target.getQuery() == null ? "?" : "&") + body);
            }
            load(target, post ? body.toString() : null);
        } catch (IOException e) {
            com.codename1.e.l.a(e);
        }
    }

    private void load(URL target, String postBody) throws IOException {
        for (int redirects = 0; redirects < 10; redirects++) {
            HttpURLConnection conn = (HttpURLConnection) target.openConnection();
            conn.setInstanceFollowRedirects(false);
            if (postBody != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(postBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            String location = conn.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null) {
                conn.disconnect();
                target = new URL(target, location);
                if (code != 307 && code != 308) {
                    postBody = null;
                }
                continue;
            }
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            if (in != null) {
                try (in) {
                    in.transferTo(page);
                }
            }
            conn.disconnect();
            loaded(page.toString(StandardCharsets.UTF_8), target.toString());
            return;
        }
        throw new IOException("Too many redirects");
    }

    private static String attr(String attributes, String name) {
        Matcher a = ATTR.matcher(attributes);
        while (a.find()) {
            if (a.group(1).equalsIgnoreCase(name)) {
                return a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(4);
            }
        }
        return null;
    }
}
