// Stand-in TV (a device the app talks to; not the app's code): runs TVs on loopback addresses.
package standin.tv;

import java.io.FileInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * java standin.tv.StandinTv [androidtv@127.0.0.2] [lg@127.0.0.3] [roku@127.0.0.4] [samsung@127.0.0.5] [dlna@127.0.0.6]
 * (no argument: all five). One SSDP listener answers the app's M-SEARCH for every TV; it listens on
 * the system property tv.ssdp.target (default 127.0.0.1:1900), the address the app searches.
 * Each command a TV gets is one log line ("kind@ip what"), on stdout and in log().
 */
public class StandinTv {
    public static final String[] ALL = {"androidtv@127.0.0.2", "lg@127.0.0.3", "roku@127.0.0.4", "samsung@127.0.0.5", "dlna@127.0.0.6"};
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());
    private static SSLContext tls;
    private final Map<String, Tv> tvs = new LinkedHashMap<>();
    private DatagramSocket ssdp;

    public static void main(String[] args) throws Exception {
        start(args.length == 0 ? ALL : args);
        System.out.println("stand-in TVs running; Ctrl-C stops them");
        Thread.currentThread().join();
    }

    /** Starts the TVs named "kind@ip" and the SSDP listener; stop() ends them. */
    public static StandinTv start(String... specs) throws Exception {
        StandinTv s = new StandinTv();
        try {
            for (String spec : specs) {
                String[] p = spec.split("@");
                Tv tv = create(p[0], p[1]);
                s.tvs.put(p[0], tv);
                tv.start();
                log(spec + " up: " + tv.location());
            }
            s.listen();
        } catch (Exception e) {
            s.stop();
            throw e;
        }
        return s;
    }

    private static Tv create(String kind, String ip) {
        switch (kind) {
            case "androidtv":
                return new AndroidTv(ip);
            case "lg":
                return new LgTv(ip);
            case "roku":
                return new RokuTv(ip);
            case "samsung":
                return new SamsungTv(ip);
            case "dlna":
                return new DlnaTv(ip);
            default:
                throw new IllegalArgumentException("unknown TV kind " + kind);
        }
    }

    public Tv tv(String kind) {
        return tvs.get(kind);
    }

    public void stop() {
        if (ssdp != null) ssdp.close();
        for (Tv tv : tvs.values()) tv.stop();
        tvs.clear();
    }

    public static void log(String line) {
        LOG.add(line);
        System.out.println("[tv] " + line);
    }

    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    public static void clearLog() {
        LOG.clear();
    }

    private void listen() throws Exception {
        String t = System.getProperty("tv.ssdp.target", "127.0.0.1:1900");
        int colon = t.lastIndexOf(':');
        ssdp = new DatagramSocket(null);
        ssdp.setReuseAddress(true);
        ssdp.bind(new InetSocketAddress(t.substring(0, colon), Integer.parseInt(t.substring(colon + 1))));
        DatagramSocket socket = ssdp;
        Thread th = new Thread(() -> {
            byte[] buf = new byte[4096];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    socket.receive(p);
                    search(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8), (InetSocketAddress) p.getSocketAddress());
                } catch (Exception e) {
                    // closed by stop()
                }
            }
        }, "ssdp");
        th.setDaemon(true);
        th.start();
    }

    /** Answers an M-SEARCH for each TV that offers its ST, from that TV's own address. */
    private void search(String text, InetSocketAddress from) throws Exception {
        if (!text.startsWith("M-SEARCH")) return;
        String st = null;
        for (String line : text.split("\r?\n")) if (line.toUpperCase().startsWith("ST:")) st = line.substring(3).trim();
        if (st == null) return;
        for (Tv tv : new ArrayList<>(tvs.values())) {
            for (String offered : tv.searchTargets()) {
                // Only this TV's own search targets and ssdp:all get answers, while a real UPnP
                // device also answers upnp:rootdevice and its uuid: target.
                if (!st.equals(offered) && !st.equals("ssdp:all")) continue;
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + tv.location()
                        + "\r\nSERVER: " + tv.server() + "\r\nST: " + offered + "\r\nUSN: uuid:" + tv.uuid + "::" + offered + "\r\n\r\n";
                byte[] b = answer.getBytes(StandardCharsets.UTF_8);
                // Each answer goes out at once, with no random wait up to the MX header as real
                // devices use, and no NOTIFY announcements are ever sent.
                try (DatagramSocket out = new DatagramSocket(new InetSocketAddress(tv.ip, 0))) {
                    out.send(new DatagramPacket(b, b.length, from));
                }
                tv.log("ssdp M-SEARCH " + offered);
            }
        }
    }

    /**
     * TLS of the TVs: the self-signed key in stubs/standin/tv/tv.p12 (system property
     * standin.keystore names another file); clients' certificates are taken as they come.
     */
    public static synchronized SSLContext tls() throws Exception {
        if (tls != null) return tls;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/standin/tv/tv.p12"))) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        tls = c;
        return c;
    }
}
