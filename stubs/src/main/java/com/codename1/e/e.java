// Stand-in for Codename One's io.ConnectionRequest (obfuscated com.codename1.e.e): real HTTP with
// HttpURLConnection, GET or POST with url-encoded arguments.
package com.codename1.e;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class e {

    private String url;
    private boolean post = true;
    private int timeout;
    /**
     * Stored only, since perform never reads it, so every request is sent, whereas Codename One's
     * NetworkManager uses this flag to drop a request equal to one already queued.
     */
    private boolean duplicateSupported;
    /**
     * Stored only, since this stub never reads it, whereas in Codename One failing silently skips
     * the error dialog that a failed request would otherwise show.
     */
    private boolean failSilently;
    private final List<String[]> arguments = new ArrayList<>();

    public e() {
    }

    // setPost(boolean)
    public void a(boolean post) {
        this.post = post;
    }

    // setTimeout(int ms): connect and read timeout
    public void a(int timeout) {
        this.timeout = timeout;
    }

    // setDuplicateSupported(boolean)
    public void c(boolean duplicateSupported) {
        this.duplicateSupported = duplicateSupported;
    }

    // addArgument(String, String)
    public void c(String key, String value) {
        arguments.add(new String[] {key, value});
    }

    // setFailSilently(boolean)
    public void d(boolean failSilently) {
        this.failSilently = failSilently;
    }

    // setUrl(String)
    public void e(String url) {
        this.url = url;
    }

    // handleErrorResponseCode(int, String)
    protected void a(int code, String message) {
        o.e().fireError(this);
    }

    // readResponse(InputStream)
    protected void a(InputStream input) throws IOException {
    }

    // handleException(Exception)
    protected void a(Exception err) {
        l.a(err);
    }

    // postResponse(): on the EDT after readResponse
    protected void i() {
    }

    // runs the request in the calling thread (NetworkManager decides which thread that is)
    void perform() {
        HttpURLConnection conn = null;
        try {
            String query = query();
            String target = url;
            if (!post && !query.isEmpty()) {
                target += (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            if (timeout > 0) {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                byte[] body = query.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code >= 400) {
                a(code, conn.getResponseMessage());
                return;
            }
            try (InputStream in = conn.getInputStream()) {
                a(in);
            }
            com.codename1.o.m.c().a(this::i);
        } catch (Exception err) {
            o.e().fireError(this); // NetworkManager's error listeners hear it before the request's handleException
            a(err);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private String query() {
        StringBuilder sb = new StringBuilder();
        for (String[] arg : arguments) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(arg[0], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(arg[1] == null ? "" : arg[1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
