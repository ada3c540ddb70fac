// Stand-in for the vendored Connect SDK (not served): shared helpers of the replacement.
package com.beldenix.tv_remote.ConnectSdk.core;

import android.os.Handler;
import android.os.Looper;

import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class Util {
    /**
     * A cached pool with no thread limit in this stub, unlike Connect SDK's Util, which runs
     * background work on a fixed-size pool.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ConnectSdk");
        t.setDaemon(true);
        return t;
    });
    private static Handler main;

    private Util() {
    }

    public static void runInBackground(Runnable r) {
        BACKGROUND.execute(r);
    }

    /** Listeners touch views, so every callback goes to the main thread. */
    public static synchronized void runOnUI(Runnable r) {
        // Runs r at once when already on the main thread in this stub, so a listener can fire
        // before the caller returns; Connect SDK's Util always posts r to the main-thread Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    public static <T> void postSuccess(ResponseListener<T> l, T value) {
        if (l != null) runOnUI(() -> l.onSuccess(value));
    }

    public static void postError(ResponseListener<?> l, ServiceCommandError e) {
        if (l != null) runOnUI(() -> l.onError(e));
    }

    /** One HTTP exchange; a status of 400 or more becomes a ServiceCommandError with the body as message. */
    public static String http(String method, String url, Map<String, String> headers, String body,
                              Map<String, String> responseHeaders) throws ServiceCommandError {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            c.setReadTimeout(8000);
            if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = in == null ? "" : read(in);
            if (responseHeaders != null) {
                for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && !h.getValue().isEmpty()) responseHeaders.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
            }
            if (code >= 400) throw new ServiceCommandError(code, text.isEmpty() ? c.getResponseMessage() : text);
            return text;
        } catch (ServiceCommandError e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceCommandError(0, String.valueOf(e));
        } finally {
            if (c != null) c.disconnect();
        }
    }

    public static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** Text of the first element named tag (any namespace prefix), unescaped; null when absent. */
    public static String tag(String xml, String tag) {
        if (xml == null) return null;
        Matcher m = Pattern.compile("<(?:\\w+:)?" + tag + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? unescape(m.group(1).trim()) : null;
    }

    public static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    public static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** TVs present self-signed certificates, so their TLS sockets accept any certificate. */
    public static SSLContext trustAllContext() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        return context;
    }
}
