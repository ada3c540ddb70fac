// Stand-in TV (a device the app talks to; not the app's code): a UPnP/DLNA media renderer.
package standin.tv;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AVTransport and RenderingControl over SOAP. SetAVTransportURI makes the TV fetch the URL (the
 * bytes it got are logged) while it is TRANSITIONING; Play then plays it, and the position runs
 * with the clock until the duration the DIDL metadata gives.
 */
public class DlnaTv extends Tv {
    private static final String AV = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";
    public String uri = "";
    /** NO_MEDIA_PRESENT, TRANSITIONING, STOPPED, PLAYING or PAUSED_PLAYBACK. */
    public String state = "NO_MEDIA_PRESENT";
    public long fetchedBytes = -1;
    public int volume = 20;
    public boolean muted;
    private boolean playWhenFetched;
    private long positionMs;
    private long playingSince;
    private long durationMs;
    private int generation;

    public DlnaTv(String ip) {
        super("dlna", ip);
    }

    @Override
    protected String server() {
        return "Linux/5.10 UPnP/1.0 StandinRenderer/1.0";
    }

    @Override
    protected String friendlyName() {
        return "Living Room Renderer";
    }

    @Override
    protected String manufacturer() {
        return "Stand-in";
    }

    @Override
    protected String modelName() {
        return "Media Renderer";
    }

    @Override
    protected String deviceType() {
        return "urn:schemas-upnp-org:device:MediaRenderer:1";
    }

    @Override
    protected String[] searchTargets() {
        return new String[]{"urn:schemas-upnp-org:device:MediaRenderer:1"};
    }

    @Override
    protected String deviceExtra() {
        return "<serviceList>" + service(AV, "AVTransport") + service(RC, "RenderingControl")
                + service("urn:schemas-upnp-org:service:ConnectionManager:1", "ConnectionManager") + "</serviceList>";
    }

    private static String service(String type, String name) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + name + "</serviceId>"
                + "<SCPDURL>/upnp/" + name + ".xml</SCPDURL><controlURL>/upnp/control/" + name + "</controlURL>"
                + "<eventSubURL>/upnp/event/" + name + "</eventSubURL></service>";
    }

    @Override
    public void start() throws Exception {
        super.start();
        http.createContext("/upnp/control/", this::control);
    }

    private void control(HttpExchange ex) throws IOException {
        String action = ex.getRequestHeaders().getFirst("SOAPACTION");
        String body = body(ex);
        action = action == null ? "" : action.replace("\"", "");
        String type = action.contains("#") ? action.substring(0, action.indexOf('#')) : "";
        String name = action.substring(action.indexOf('#') + 1);
        String out;
        try {
            out = act(name, body);
        } catch (UpnpError e) {
            log("soap " + name + " -> error " + e.code + " " + e.getMessage());
            reply(ex, 500, "text/xml; charset=\"utf-8\"", envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                    + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + e.code + "</errorCode><errorDescription>"
                    + e.getMessage() + "</errorDescription></UPnPError></detail></s:Fault>"));
            return;
        }
        reply(ex, 200, "text/xml; charset=\"utf-8\"", envelope("<u:" + name + "Response xmlns:u=\"" + type + "\">" + out + "</u:" + name + "Response>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    static class UpnpError extends Exception {
        final int code;

        UpnpError(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private synchronized String act(String action, String body) throws UpnpError {
        tick();
        switch (action) {
            case "SetAVTransportURI":
                uri = tag(body, "CurrentURI");
                String metadata = tag(body, "CurrentURIMetaData");
                if (uri == null || uri.isEmpty()) throw new UpnpError(402, "Invalid Args");
                Matcher d = Pattern.compile("duration=\"([^\"]*)\"").matcher(metadata == null ? "" : metadata);
                durationMs = d.find() ? millis(d.group(1)) : 0;
                state = "TRANSITIONING";
                positionMs = 0;
                playWhenFetched = false;
                fetchedBytes = -1;
                int gen = ++generation;
                String url = uri;
                Thread t = new Thread(() -> fetch(url, gen), "dlna-fetch");
                t.setDaemon(true);
                t.start();
                log("soap SetAVTransportURI " + uri);
                return "";
            case "Play":
                if (state.equals("NO_MEDIA_PRESENT")) throw new UpnpError(701, "Transition not available");
                if (state.equals("TRANSITIONING")) playWhenFetched = true;
                else play();
                log("soap Play -> " + state);
                return "";
            case "Pause":
                if (!state.equals("PLAYING")) throw new UpnpError(701, "Transition not available");
                state = "PAUSED_PLAYBACK";
                log("soap Pause at " + time(positionMs));
                return "";
            case "Stop":
                if (!state.equals("NO_MEDIA_PRESENT")) state = "STOPPED";
                playWhenFetched = false;
                positionMs = 0;
                log("soap Stop -> " + state);
                return "";
            case "Seek":
                if (state.equals("NO_MEDIA_PRESENT")) throw new UpnpError(701, "Transition not available");
                // Unit is only logged, and Target is always read as an h:mm:ss time, whereas in
                // AVTransport the Unit decides how Target is read, for example as a track number.
                positionMs = millis(tag(body, "Target"));
                if (durationMs > 0) positionMs = Math.min(positionMs, durationMs);
                log("soap Seek " + tag(body, "Unit") + " " + tag(body, "Target") + " -> " + time(positionMs));
                return "";
            case "GetPositionInfo":
                log("soap GetPositionInfo -> " + time(positionMs) + "/" + time(durationMs));
                return "<Track>" + (uri.isEmpty() ? 0 : 1) + "</Track><TrackDuration>" + time(durationMs) + "</TrackDuration><TrackMetaData></TrackMetaData>"
                        + "<TrackURI>" + esc(uri) + "</TrackURI><RelTime>" + time(positionMs) + "</RelTime><AbsTime>" + time(positionMs)
                        + "</AbsTime><RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>";
            case "GetTransportInfo":
                log("soap GetTransportInfo -> " + state);
                return "<CurrentTransportState>" + state + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
            case "SetVolume":
                volume = Math.max(0, Math.min(100, Integer.parseInt(tag(body, "DesiredVolume").trim())));
                log("soap SetVolume -> volume " + volume);
                return "";
            case "GetVolume":
                log("soap GetVolume -> " + volume);
                return "<CurrentVolume>" + volume + "</CurrentVolume>";
            case "SetMute":
                String m = tag(body, "DesiredMute").trim();
                muted = m.equals("1") || m.equalsIgnoreCase("true");
                log("soap SetMute -> muted " + muted);
                return "";
            default:
                throw new UpnpError(401, "Invalid Action " + action);
        }
    }

    private void play() {
        state = "PLAYING";
        playingSince = System.currentTimeMillis();
    }

    /** Moves the position on while playing; the end of a known duration stops the media. */
    private void tick() {
        long now = System.currentTimeMillis();
        if (state.equals("PLAYING")) {
            positionMs += now - playingSince;
            playingSince = now;
            if (durationMs > 0 && positionMs >= durationMs) {
                positionMs = durationMs;
                state = "STOPPED";
                log("media ended " + uri);
            }
        }
    }

    private void fetch(String url, int gen) {
        long n = 0;
        String type = "";
        String failure = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            type = c.getContentType();
            try (InputStream in = c.getInputStream()) {
                // The renderer only downloads and counts the bytes, and nothing is decoded or
                // shown; the state stays TRANSITIONING until the whole body has been read, unlike
                // a real renderer, which plays the media as it streams.
                byte[] buf = new byte[65536];
                for (int r; (r = in.read(buf)) > 0; ) n += r;
            }
        } catch (Exception e) {
            failure = String.valueOf(e);
        }
        synchronized (this) {
            if (gen != generation) return;
            if (failure != null) {
                log("fetch " + url + " failed: " + failure);
                state = "NO_MEDIA_PRESENT";
                return;
            }
            fetchedBytes = n;
            log("fetched " + url + " " + n + " bytes " + type);
            if (playWhenFetched) play();
            else state = "STOPPED";
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    static long millis(String t) {
        if (t == null || !t.trim().matches("\\d+:\\d{1,2}:\\d{1,2}(\\.\\d+)?")) return 0;
        String[] p = t.trim().split(":");
        return (Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60) * 1000 + Math.round(Double.parseDouble(p[2]) * 1000);
    }
}
