// Stand-in TV (a device the app talks to; not the app's code): a Roku player.
package standin.tv;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** Roku ECP over HTTP :8060: device-info, apps, icons, active app, keypress, launch and install. */
public class RokuTv extends Tv {
    public static final int PORT = 8060;
    public final Map<String, String> apps = new LinkedHashMap<>();
    public String activeApp = "";
    public int volume = 10;
    public boolean muted;
    public boolean power = true;
    /** Text typed with Lit_ keys. */
    public final StringBuilder typed = new StringBuilder();

    public RokuTv(String ip) {
        super("roku", ip);
        apps.put("12", "Netflix");
        apps.put("837", "YouTube");
        apps.put("2285", "Hulu");
        apps.put("13", "Prime Video");
        dialApps.put("YouTube", false);
        dialApps.put("Netflix", false);
    }

    @Override
    protected String server() {
        return "Roku/12.0.0 UPnP/1.0 Roku/12.0.0";
    }

    @Override
    protected String friendlyName() {
        return "Roku Express";
    }

    @Override
    protected String manufacturer() {
        return "Roku";
    }

    @Override
    protected String modelName() {
        return "Roku Express 3930X";
    }

    @Override
    public void start() throws Exception {
        super.start();
        server(PORT).createContext("/", this::ecp);
    }

    private synchronized void ecp(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        if (method.equals("GET") && path.equals("/query/device-info")) {
            log("ecp GET " + path);
            // The serial number and device id are fixed strings shared by every RokuTv; only the
            // udn varies, because it comes from the random uuid.
            reply(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info><udn>" + uuid + "</udn>"
                    + "<serial-number>X00400ROKU01</serial-number><device-id>S00400ROKU01</device-id><vendor-name>Roku</vendor-name>"
                    + "<model-name>" + modelName() + "</model-name><model-number>3930X</model-number><model-region>US</model-region>"
                    + "<friendly-device-name>" + friendlyName() + "</friendly-device-name><user-device-name>" + friendlyName() + "</user-device-name>"
                    + "<default-device-name>" + friendlyName() + "</default-device-name><software-version>12.0.0</software-version>"
                    + "<network-type>wifi</network-type><power-mode>" + (power ? "PowerOn" : "DisplayOff") + "</power-mode>"
                    + "<supports-find-remote>true</supports-find-remote><is-tv>false</is-tv></device-info>\n");
        } else if (method.equals("GET") && path.equals("/query/apps")) {
            log("ecp GET " + path);
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>");
            for (Map.Entry<String, String> a : apps.entrySet()) b.append("<app id=\"").append(a.getKey()).append("\" type=\"appl\" version=\"1.0.0\">")
                    .append(a.getValue()).append("</app>");
            reply(ex, 200, "text/xml; charset=utf-8", b.append("</apps>\n").toString());
        } else if (method.equals("GET") && path.startsWith("/query/icon/")) {
            String id = path.substring("/query/icon/".length());
            log("ecp GET " + path);
            if (!apps.containsKey(id)) {
                reply(ex, 404, "text/plain", "");
                return;
            }
            // Each icon is a flat 48x36 PNG whose hue comes from the app id's hash, unlike a real
            // Roku, which serves the channel's own artwork.
            BufferedImage img = new BufferedImage(48, 36, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 36; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            reply(ex, 200, "image/png", png.toByteArray());
        } else if (method.equals("POST") && path.startsWith("/keypress/")) {
            String key = URLDecoder.decode(path.substring("/keypress/".length()), StandardCharsets.UTF_8.name());
            String what = key(key);
            log("ecp POST " + path + (what.isEmpty() ? "" : " -> " + what));
            reply(ex, 200, "text/plain", "");
        } else if (method.equals("POST") && path.startsWith("/launch/")) {
            String id = path.substring("/launch/".length());
            boolean known = apps.containsKey(id);
            if (known) activeApp = id;
            log("ecp POST " + path + (known ? " -> active " + apps.get(id) : " -> 404"));
            reply(ex, known ? 200 : 404, "text/plain", "");
        } else if (method.equals("POST") && path.startsWith("/install/")) {
            String id = path.substring("/install/".length());
            apps.putIfAbsent(id, "Channel " + id);
            log("ecp POST " + path + " -> installed " + apps.get(id));
            reply(ex, 200, "text/plain", "");
        } else {
            log("ecp " + method + " " + path + " -> 404");
            reply(ex, 404, "text/plain", "");
        }
    }

    private String key(String key) {
        if (key.startsWith("Lit_")) {
            // Lit_ characters pile up in typed and are never cleared, whereas a real Roku passes
            // them to the text field that has focus.
            typed.append(key.substring(4));
            return "typed \"" + typed + "\"";
        }
        switch (key) {
            case "Home":
                activeApp = "";
                return "home";
            case "VolumeUp":
                volume = Math.min(100, volume + 1);
                return "volume " + volume;
            case "VolumeDown":
                volume = Math.max(0, volume - 1);
                return "volume " + volume;
            case "VolumeMute":
                muted = !muted;
                return "muted " + muted;
            case "Power":
                power = !power;
                return "power " + (power ? "on" : "off");
            // Select, Back, the arrows and any other key change nothing here, though a real Roku
            // acts on them, and the reply is still 200.
            default:
                return "";
        }
    }
}
