// Stand-in TV (a device the app talks to; not the app's code): an LG webOS TV.
package standin.tv;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * webOS second screen: SSAP over wss :3001. Registration with a PIN (shown here as a log line and
 * in the field pin) or a prompt (accepted), client keys remembered, requests answered from the
 * TV's state, and the pointer socket (buttons, moves, clicks, scrolls).
 */
public class LgTv extends Tv {
    public static final int PORT = 3001;
    public int volume = 10;
    public boolean muted;
    public int channel = 1;
    public boolean power = true;
    public String foregroundApp = "com.webos.app.home";
    public String input = "HDMI_1";
    public String media = "";
    public String mediaState = "stop";
    /** The PIN on screen while a client pairs. */
    public volatile String pin;
    public final Set<String> apps = new LinkedHashSet<>(Arrays.asList("com.webos.app.home", "com.webos.app.livetv", "youtube.leanback.v4",
            "netflix", "com.webos.app.tvguide", "com.webos.app.recordings", "com.webos.app.voice", "com.palm.app.settings",
            "com.webos.app.photovideo", "com.webos.app.miracast", "com.webos.app.inputpicker"));
    private final Set<String> clientKeys = ConcurrentHashMap.newKeySet();
    private final Set<WebSocket> registered = ConcurrentHashMap.newKeySet();
    private final Map<WebSocket, String> registerIds = new ConcurrentHashMap<>();
    private final String pointerToken = UUID.randomUUID().toString().replace("-", "");
    private final SecureRandom random = new SecureRandom();

    public LgTv(String ip) {
        super("lg", ip);
    }

    @Override
    protected String server() {
        return "WebOS/6.0 UPnP/1.0 webOSTV/1.0";
    }

    @Override
    protected String friendlyName() {
        return "[LG] webOS TV OLED55";
    }

    @Override
    protected String manufacturer() {
        return "LG Electronics";
    }

    @Override
    protected String modelName() {
        return "OLED55C1";
    }

    @Override
    protected String deviceType() {
        return "urn:schemas-upnp-org:device:Basic:1";
    }

    @Override
    protected String[] searchTargets() {
        return new String[]{"urn:lge-com:service:webos-second-screen:1"};
    }

    @Override
    protected String deviceExtra() {
        return "<serviceList><service><serviceType>urn:lge-com:service:webos-second-screen:1</serviceType>"
                + "<serviceId>urn:lge-com:serviceId:webos-second-screen-3000-3001</serviceId></service></serviceList>";
    }

    @Override
    public void start() throws Exception {
        super.start();
        new Wss(PORT) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = handshake.getResourceDescriptor();
                if (path.contains("netinput.pointer.sock")) {
                    if (path.contains(pointerToken)) conn.setAttachment("pointer");
                    else conn.close(1008, "unknown pointer socket");
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                if ("pointer".equals(conn.getAttachment())) pointerFrame(message);
                else ssap(conn, message);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                registered.remove(conn);
                registerIds.remove(conn);
            }
        }.listen("SSAP :3001");
    }

    private void ssap(WebSocket conn, String message) {
        try {
            JSONObject m = new JSONObject(message);
            String type = m.optString("type");
            String id = m.optString("id");
            JSONObject payload = m.optJSONObject("payload");
            if (payload == null) payload = new JSONObject();
            if (type.equals("register")) {
                register(conn, id, payload);
            } else if (type.equals("request")) {
                request(conn, id, m.optString("uri"), payload);
            } else {
                log("ssap unknown message type " + type);
            }
        } catch (Exception e) {
            log("ssap bad message " + message + ": " + e);
        }
    }

    private void register(WebSocket conn, String id, JSONObject payload) throws Exception {
        registerIds.put(conn, id);
        String key = payload.optString("client-key", "");
        if (clientKeys.contains(key)) {
            log("ssap register with known client-key -> registered");
            registered(conn, id, key);
        } else if ("PIN".equals(payload.optString("pairingType"))) {
            pin = String.format("%08d", random.nextInt(100_000_000));
            log("ssap register pairingType=PIN -> PIN on screen " + pin);
            conn.send(new JSONObject().put("type", "response").put("id", id).put("payload",
                    new JSONObject().put("pairingType", "PIN").put("returnValue", true)).toString());
        } else {
            // The prompt is accepted at once and registered follows straight away; a real webOS TV
            // waits for the viewer to accept the prompt on screen before it sends registered.
            log("ssap register pairingType=PROMPT -> prompt on screen, accepted");
            conn.send(new JSONObject().put("type", "response").put("id", id).put("payload",
                    new JSONObject().put("pairingType", "PROMPT").put("returnValue", true)).toString());
            registered(conn, id, UUID.randomUUID().toString().replace("-", ""));
        }
    }

    private void registered(WebSocket conn, String id, String key) throws Exception {
        clientKeys.add(key);
        registered.add(conn);
        pin = null;
        conn.send(new JSONObject().put("type", "registered").put("id", id).put("payload", new JSONObject().put("client-key", key)).toString());
    }

    private void request(WebSocket conn, String id, String uri, JSONObject p) throws Exception {
        JSONObject out = new JSONObject().put("returnValue", true);
        String error = null;
        String what;
        if (uri.equals("ssap://pairing/setPin")) {
            String given = p.optString("pin");
            if (pin != null && pin.equals(given)) {
                log("ssap " + uri + " " + given + " -> accepted");
                conn.send(new JSONObject().put("type", "response").put("id", id).put("payload", out).toString());
                registered(conn, registerIds.getOrDefault(conn, "register_0"), UUID.randomUUID().toString().replace("-", ""));
            } else {
                log("ssap " + uri + " " + given + " -> refused");
                conn.send(new JSONObject().put("type", "error").put("id", id).put("error", "401 wrong pin").put("payload", new JSONObject()).toString());
            }
            return;
        }
        if (!registered.contains(conn)) {
            log("ssap " + uri + " -> 401 not registered");
            conn.send(new JSONObject().put("type", "error").put("id", id).put("error", "401 insufficient permissions").put("payload", new JSONObject()).toString());
            return;
        }
        synchronized (this) {
            switch (uri) {
                case "ssap://audio/volumeUp":
                    volume = Math.min(100, volume + 1);
                    what = "volume " + volume;
                    break;
                case "ssap://audio/volumeDown":
                    volume = Math.max(0, volume - 1);
                    what = "volume " + volume;
                    break;
                case "ssap://audio/setMute":
                    muted = p.getBoolean("mute");
                    what = "muted " + muted;
                    break;
                case "ssap://tv/channelUp":
                    channel++;
                    what = "channel " + channel;
                    break;
                case "ssap://tv/channelDown":
                    channel = Math.max(1, channel - 1);
                    what = "channel " + channel;
                    break;
                case "ssap://system.launcher/launch":
                    String app = p.optString("id");
                    if (apps.contains(app)) {
                        foregroundApp = app;
                        out.put("id", app).put("sessionId", UUID.randomUUID().toString());
                        what = "foreground " + app;
                    } else {
                        error = "404 no such app " + app;
                        what = error;
                    }
                    break;
                case "ssap://system.launcher/close":
                    if (foregroundApp.equals(p.optString("id"))) foregroundApp = "com.webos.app.home";
                    what = "foreground " + foregroundApp;
                    break;
                case "ssap://tv/getExternalInputList":
                    JSONArray devices = new JSONArray();
                    for (int i = 1; i <= 3; i++) {
                        devices.put(new JSONObject().put("id", "HDMI_" + i).put("label", "HDMI " + i).put("connected", i == 1));
                    }
                    out.put("devices", devices);
                    what = "3 inputs";
                    break;
                case "ssap://tv/switchInput":
                    input = p.getString("inputId");
                    what = "input " + input;
                    break;
                case "ssap://system/turnOff":
                    power = false;
                    what = "power off";
                    break;
                case "ssap://media.controls/play":
                case "ssap://media.controls/pause":
                case "ssap://media.controls/stop":
                case "ssap://media.controls/rewind":
                case "ssap://media.controls/fastForward":
                    // Media controls only record the last command in mediaState; nothing is
                    // played, unlike a real webOS TV, which controls the media on screen.
                    mediaState = uri.substring(uri.lastIndexOf('/') + 1);
                    what = "media " + mediaState;
                    break;
                case "ssap://media.viewer/open":
                    media = p.optString("target");
                    foregroundApp = "com.webos.app.photovideo";
                    mediaState = "play";
                    out.put("id", foregroundApp).put("sessionId", UUID.randomUUID().toString());
                    what = "playing " + media;
                    break;
                case "ssap://com.webos.service.networkinput/getPointerInputSocket":
                    out.put("socketPath", "wss://" + ip + ":" + PORT + "/resources/" + pointerToken + "/netinput.pointer.sock");
                    what = "pointer socket";
                    break;
                default:
                    error = "404 no such service or method";
                    what = error;
            }
        }
        log("ssap " + uri + " " + p + " -> " + what);
        if (error != null) {
            conn.send(new JSONObject().put("type", "error").put("id", id).put("error", error).put("payload", new JSONObject()).toString());
        } else {
            conn.send(new JSONObject().put("type", "response").put("id", id).put("payload", out).toString());
        }
    }

    /** "type:button\nname:UP\n\n", "type:move\ndx:3\ndy:-2\ndown:0\n\n", "type:click\n\n", "type:scroll\ndx:0\ndy:5\n\n". */
    private synchronized void pointerFrame(String frame) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String line : frame.split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) f.put(line.substring(0, colon), line.substring(colon + 1));
        }
        String type = f.remove("type");
        // Only the HOME button changes state; other buttons, moves, clicks and scrolls are only
        // logged, while a real webOS TV moves its pointer and acts on them.
        if ("button".equals(type) && "HOME".equals(f.get("name"))) foregroundApp = "com.webos.app.home";
        StringBuilder b = new StringBuilder("pointer ").append(type);
        for (Map.Entry<String, String> e : f.entrySet()) b.append(' ').append(e.getKey()).append('=').append(e.getValue());
        log(b.toString());
    }
}
