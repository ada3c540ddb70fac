// Stand-in TV (a device the app talks to; not the app's code): a Samsung Tizen TV.
package standin.tv;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Samsung remote: wss :8002 /api/v2/channels/samsung.remote.control?name=..&token=.. answers
 * ms.channel.connect with a token (a client without a known token is allowed and gets a new one;
 * refuse=true answers ms.channel.unauthorized), then takes ms.remote.control clicks. HTTP :8001
 * /api/v2/ tells the device info.
 */
public class SamsungTv extends Tv {
    public static final int HTTP_PORT = 8001;
    public static final int WSS_PORT = 8002;
    public volatile boolean refuse;
    public int volume = 10;
    public boolean muted;
    public int channel = 1;
    public boolean power = true;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public SamsungTv(String ip) {
        super("samsung", ip);
        dialApps.put("YouTube", false);
        dialApps.put("Netflix", false);
    }

    @Override
    protected String server() {
        return "SHP, UPnP/1.0, Samsung UPnP SDK/1.0";
    }

    @Override
    protected String friendlyName() {
        return "[TV] Samsung 7 Series (55)";
    }

    @Override
    protected String manufacturer() {
        return "Samsung Electronics";
    }

    @Override
    protected String modelName() {
        return "UE55TU7100";
    }

    @Override
    public void start() throws Exception {
        super.start();
        server(HTTP_PORT).createContext("/api/v2/", ex -> {
            log("http GET " + ex.getRequestURI().getPath());
            try {
                reply(ex, 200, "application/json; charset=utf-8", info());
            } catch (JSONException e) {
                reply(ex, 500, "text/plain", String.valueOf(e));
            }
        });
        new Wss(WSS_PORT) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                opened(conn, handshake.getResourceDescriptor());
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                message(conn, message);
            }

            /** The close handshake: the library can miss the flush after it, and then onClose never comes. */
            @Override
            public void onClosing(WebSocket conn, int code, String reason, boolean remote) {
                conn.setAttachment(code);
                log("wss closed " + code);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                if (conn.getAttachment() == null) log("wss closed " + code);
            }
        }.listen("wss :8002");
    }

    private String info() throws JSONException {
        // wifiMac and firmwareVersion are fixed strings, the same for every SamsungTv, unlike a
        // real set's own values.
        JSONObject device = new JSONObject().put("type", "Samsung SmartTV").put("name", friendlyName()).put("modelName", modelName()).put("model", "20_TIZEN_UHD")
                .put("id", "uuid:" + uuid).put("duid", "uuid:" + uuid).put("ip", ip).put("wifiMac", "02:00:00:00:00:05")
                .put("networkType", "wireless").put("PowerState", power ? "on" : "standby").put("TokenAuthSupport", "true")
                .put("OS", "Tizen").put("firmwareVersion", "T-KTMDEUC-1300.5");
        return new JSONObject().put("id", "uuid:" + uuid).put("name", friendlyName()).put("version", "2.0.25")
                .put("type", "Samsung SmartTV").put("uri", "http://" + ip + ":" + HTTP_PORT + "/api/v2/")
                .put("isSupport", "{\"remote\":\"true\",\"remote_available\":\"true\",\"remote_fourDirections\":\"true\",\"remote_touchPad\":\"true\"}")
                .put("remote", "1.0").put("device", device).toString();
    }

    private void opened(WebSocket conn, String path) {
        try {
            URI uri = new URI(path);
            String name = "", token = "";
            for (String kv : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
                int eq = kv.indexOf('=');
                if (eq < 0) continue;
                String v = URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8.name());
                if (kv.startsWith("name=")) name = new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
                if (kv.startsWith("token=")) token = v;
            }
            if (!uri.getPath().equals("/api/v2/channels/samsung.remote.control") || refuse) {
                log("wss connect " + uri.getPath() + " name=" + name + " -> unauthorized");
                conn.send(new JSONObject().put("event", "ms.channel.unauthorized").put("data", new JSONObject()).toString());
                conn.close(1000, "unauthorized");
                return;
            }
            // A client without a known token is let in at once with a fresh token, while a real
            // Samsung TV first shows an allow or deny prompt on screen; only the refuse flag
            // produces a denial here.
            boolean known = tokens.contains(token);
            if (!known) {
                token = String.valueOf(10_000_000 + (int) (Math.random() * 89_999_999));
                tokens.add(token);
            }
            log("wss connect name=" + name + " token=" + (known ? "known" : "new " + token));
            conn.send(new JSONObject().put("event", "ms.channel.connect").put("data", new JSONObject()
                    .put("id", UUID.randomUUID().toString()).put("token", token)).toString());
        } catch (Exception e) {
            log("wss bad connect " + path + ": " + e);
            conn.close();
        }
    }

    private synchronized void message(WebSocket conn, String message) {
        try {
            JSONObject m = new JSONObject(message);
            JSONObject params = m.optJSONObject("params");
            if (!"ms.remote.control".equals(m.optString("method")) || params == null) {
                log("wss " + message);
                return;
            }
            String key = params.optString("DataOfCmd");
            String what = "";
            // Only Click changes state; Press and Release, which a real Samsung TV also takes, are
            // just logged, as are keys such as KEY_HOME or KEY_ENTER.
            if (params.optString("Cmd").equals("Click")) {
                switch (key) {
                    case "KEY_VOLUP":
                        volume = Math.min(100, volume + 1);
                        what = " -> volume " + volume;
                        break;
                    case "KEY_VOLDOWN":
                        volume = Math.max(0, volume - 1);
                        what = " -> volume " + volume;
                        break;
                    case "KEY_MUTE":
                        muted = !muted;
                        what = " -> muted " + muted;
                        break;
                    case "KEY_CHUP":
                        channel++;
                        what = " -> channel " + channel;
                        break;
                    case "KEY_CHDOWN":
                        channel = Math.max(1, channel - 1);
                        what = " -> channel " + channel;
                        break;
                    case "KEY_POWER":
                        power = !power;
                        what = " -> power " + (power ? "on" : "off");
                        break;
                    default:
                }
            }
            log("wss key " + params.optString("Cmd") + " " + key + what);
        } catch (Exception e) {
            log("wss bad message " + message);
        }
    }
}
