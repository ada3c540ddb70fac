// Stand-in TV (a device the app talks to; not the app's code): one TV on its own loopback address.
package standin.tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What every stand-in TV has: its address, the SSDP answers it gives, and an HTTP server on
 * DESCRIPTION_PORT serving /description.xml and, for DIAL TVs, the DIAL apps under /apps/.
 */
public abstract class Tv {
    public static final int DESCRIPTION_PORT = 49152;
    static final String DIAL_TARGET = "urn:dial-multiscreen-org:service:dial:1";
    public final String kind;
    public final String ip;
    public final String uuid = UUID.randomUUID().toString();
    /** DIAL apps and whether each runs. */
    public final Map<String, Boolean> dialApps = new LinkedHashMap<>();
    protected HttpServer http;
    protected final List<AutoCloseable> closers = new ArrayList<>();

    protected Tv(String kind, String ip) {
        this.kind = kind;
        this.ip = ip;
    }

    /** SERVER header of the SSDP answers: the app classes the brand from it. */
    protected abstract String server();

    protected abstract String friendlyName();

    protected abstract String manufacturer();

    protected abstract String modelName();

    /** Search targets this TV answers (besides ssdp:all); DIAL unless a TV says otherwise. */
    protected String[] searchTargets() {
        return new String[]{DIAL_TARGET};
    }

    /** Extra description elements inside <device> (service lists). */
    protected String deviceExtra() {
        return "";
    }

    protected String deviceType() {
        return "urn:dial-multiscreen-org:device:dial:1";
    }

    protected boolean dial() {
        return Arrays.asList(searchTargets()).contains(DIAL_TARGET);
    }

    public void log(String line) {
        StandinTv.log(kind + "@" + ip + " " + line);
    }

    public String location() {
        return "http://" + ip + ":" + DESCRIPTION_PORT + "/description.xml";
    }

    public void start() throws Exception {
        http = server(DESCRIPTION_PORT);
        http.createContext("/description.xml", ex -> {
            if (dial()) ex.getResponseHeaders().add("Application-URL", "http://" + ip + ":" + DESCRIPTION_PORT + "/apps/");
            reply(ex, 200, "text/xml; charset=utf-8", description());
        });
        if (dial()) http.createContext("/apps/", this::dialRequest);
    }

    public void stop() {
        for (AutoCloseable c : closers) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    protected HttpServer server(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(ip, port), 0);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        closers.add(() -> s.stop(0));
        return s;
    }

    /** A TLS websocket server on the TV's address; listen() starts it and waits until it listens. */
    protected abstract class Wss extends WebSocketServer {
        private final CountDownLatch up = new CountDownLatch(1);
        private volatile Exception failed;

        protected Wss(int port) {
            super(new InetSocketAddress(Tv.this.ip, port));
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failed = ex;
                up.countDown();
            }
        }

        @Override
        public void onStart() {
            up.countDown();
        }

        void listen(String what) throws Exception {
            setReuseAddr(true);
            setWebSocketFactory(new DefaultSSLWebSocketServerFactory(StandinTv.tls()));
            start();
            closers.add(() -> stop(500));
            if (!up.await(5, TimeUnit.SECONDS) || failed != null) throw new IllegalStateException(what + " did not start", failed);
        }
    }

    String description() {
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + deviceType() + "</deviceType><friendlyName>" + friendlyName() + "</friendlyName>"
                + "<manufacturer>" + manufacturer() + "</manufacturer><modelName>" + modelName() + "</modelName>"
                + "<modelNumber>1.0</modelNumber><UDN>uuid:" + uuid + "</UDN>" + deviceExtra() + "</device></root>\n";
    }

    /** DIAL: GET tells an app's state, POST starts it (201 + Location), DELETE on .../run stops it. */
    private void dialRequest(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/apps/".length());
        // A path ending in /run is cut back to the app name, so GET, POST and DELETE work on both
        // /apps/X and /apps/X/run. DIAL itself stops an app only through its run instance URL.
        String app = path.endsWith("/run") ? path.substring(0, path.length() - 4) : path;
        String method = ex.getRequestMethod();
        if (!dialApps.containsKey(app)) {
            log("dial " + method + " " + app + " -> 404");
            reply(ex, 404, "text/plain", "");
            return;
        }
        if (method.equals("POST")) {
            dialApps.put(app, true);
            String b = body(ex);
            log("dial launch " + app + (b.isEmpty() ? "" : " " + b));
            ex.getResponseHeaders().add("Location", "http://" + ip + ":" + DESCRIPTION_PORT + "/apps/" + app + "/run");
            reply(ex, 201, "text/plain", "");
        } else if (method.equals("DELETE")) {
            dialApps.put(app, false);
            log("dial stop " + app);
            reply(ex, 200, "text/plain", "");
        } else {
            reply(ex, 200, "text/xml", "<?xml version=\"1.0\"?><service xmlns=\"urn:dial-multiscreen-org:schemas:dial\"><name>" + app
                    + "</name><options allowStop=\"true\"/><state>" + (dialApps.get(app) ? "running" : "stopped") + "</state></service>");
        }
    }

    static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        reply(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Text of the first element named tag in a SOAP body (namespace prefixes ignored), unescaped. */
    static String tag(String xml, String tag) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + tag + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&") : null;
    }
}
