/*
 * Each call starts a new thread that opens the URL with one timeout for both connecting and each
 * read, reads the whole body as UTF-8, and then calls exactly one of onFailure or onResponse on
 * that thread, not the main thread.
 */
package network;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.standby.RequestCallback;

/**
 * GETs a JSON document on its own thread and hands the text (or the failure) to a RequestCallback.
 */
public final class HttpClient {

    /** Turns a parsed JSON object into the value the result callback receives. */
    public interface MapConverter {
        Object convert(Map map);
    }

    private HttpClient() {
    }

    public static void request(final Uri uri, final int timeoutMs, final RequestCallback callback) {
        new Thread(() -> {
            String body;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                conn.setConnectTimeout(timeoutMs);
                conn.setReadTimeout(timeoutMs);
                try (InputStream in = conn.getInputStream()) {
                    // Any status other than 200, even another 2xx such as 204, is reported as a
                    // failure.
                    if (conn.getResponseCode() != 200) throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            // onResponse sits outside the try, so an exception it throws is not turned into an
            // onFailure call.
            callback.onResponse(body);
        }).start();
    }
}
