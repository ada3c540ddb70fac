// Stand-in TV (a device the app talks to; not the app's code): an Android TV.
package standin.tv;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * Android TV: found by DIAL (SERVER names Linux), Android TV remote v2 over TLS with client
 * certificates: pairing on :6467, remote on :6466. Each accepted connection runs on its own thread
 * in pairing(...) or remote(...), which speak the v2 messages.
 */
public class AndroidTv extends Tv {
    public static final int PAIRING_PORT = 6467;
    public static final int REMOTE_PORT = 6466;
    private static final String[] DIRECTIONS = {"UNKNOWN", "START_LONG", "END_LONG", "SHORT"};
    /** The pairing code on screen while a client pairs, else null. */
    public volatile String code;
    public volatile int volume = 10;
    public volatile boolean muted;
    public volatile boolean power = true;
    /** Text of the focused field, as the remote's IME sets it. */
    public volatile String text = "";
    /** Milliseconds between the pings the TV sends on a remote session. */
    public volatile long pingMillis = 5000;
    /** Public keys (Base64) of the paired client certificates. */
    public final Set<String> paired = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public AndroidTv(String ip) {
        super("androidtv", ip);
        dialApps.put("YouTube", false);
        dialApps.put("Netflix", false);
    }

    @Override
    protected String server() {
        return "Linux/5.4 UPnP/1.0 AndroidTV DIAL/1.7";
    }

    @Override
    protected String friendlyName() {
        return "Bedroom Android TV";
    }

    @Override
    protected String manufacturer() {
        return "Google";
    }

    @Override
    protected String modelName() {
        return "Android TV 12";
    }

    @Override
    public void start() throws Exception {
        super.start();
        listen(PAIRING_PORT, true);
        listen(REMOTE_PORT, false);
    }

    private void listen(int port, boolean pairing) throws Exception {
        SSLServerSocket server = (SSLServerSocket) StandinTv.tls().getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(ip, port));
        server.setWantClientAuth(true);
        closers.add(server);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket s = (SSLSocket) server.accept();
                    Thread t = new Thread(() -> {
                        try (SSLSocket socket = s) {
                            if (pairing) pairing(socket);
                            else remote(socket);
                        } catch (Exception e) {
                            log((pairing ? "pairing" : "remote") + " connection ended: " + e);
                        }
                    }, "androidtv-" + port);
                    t.setDaemon(true);
                    t.start();
                } catch (Exception e) {
                    // closed by stop()
                }
            }
        }, "androidtv-accept-" + port);
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * One client on :6467, the v2 pairing (polo OuterMessage{1 version, 2 status, 10 request,
     * 20 options, 30 configuration, 40 secret}). The code shown is hex(hash[0]) + hex(nonce) with
     * hash = SHA-256(client modulus, exponent, TV modulus, exponent, nonce); the secret must be hash.
     */
    protected void pairing(SSLSocket socket) throws Exception {
        socket.startHandshake();
        X509Certificate client = peer(socket);
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] expected = null;
        for (Map<Integer, Object> m; (m = read(in)) != null; ) {
            if (m.containsKey(10)) {
                log("pairing request from " + str(parse((byte[]) m.get(10)).get(2)));
                write(out, msg(1, 2, 2, 200, 11, msg(1, friendlyName())));
            } else if (m.containsKey(20)) {
                write(out, msg(1, 2, 2, 200, 20, msg(1, msg(1, 3, 2, 6), 3, 1)));
            } else if (m.containsKey(30) && client != null) {
                byte[] nonce = new byte[2];
                random.nextBytes(nonce);
                expected = hash((RSAPublicKey) client.getPublicKey(), (RSAPublicKey) socket.getSession().getLocalCertificates()[0].getPublicKey(), nonce);
                code = String.format("%02X%02X%02X", expected[0], nonce[0], nonce[1]);
                log("pairing code " + code);
                write(out, msg(1, 2, 2, 200, 31, new byte[0]));
            } else if (m.containsKey(40) && expected != null) {
                code = null;
                if (Arrays.equals(expected, (byte[]) parse((byte[]) m.get(40)).get(1))) {
                    paired.add(key(client));
                    log("pairing secret ok -> paired");
                    write(out, msg(1, 2, 2, 200, 41, msg(1, expected)));
                } else {
                    log("pairing secret bad -> 402");
                    write(out, msg(1, 2, 2, 402));
                }
                return;
            } else {
                log("pairing unexpected message -> 400");
                write(out, msg(1, 2, 2, 400));
                return;
            }
        }
        if (code != null) log("pairing abandoned");
        code = null;
    }

    /**
     * One client on :6466, the v2 remote (RemoteMessage): refused unless its certificate was paired;
     * then configure, set-active, start, volume and pings from the TV; keys, IME text and app links
     * from the client.
     */
    protected void remote(SSLSocket socket) throws Exception {
        socket.startHandshake();
        X509Certificate client = peer(socket);
        if (client == null || !paired.contains(key(client))) {
            log("remote refused unpaired client");
            return;
        }
        log("remote connected");
        synchronized (closers) {
            closers.add(socket);
        }
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        write(out, msg(1, msg(1, 622, 2, msg(1, modelName(), 2, manufacturer(), 3, 1, 4, "1", 5, "standin.tv.remote", 6, "1.0"))));
        for (Map<Integer, Object> m; (m = read(in)) != null; ) {
            if (m.containsKey(1)) {
                write(out, msg(2, new byte[0]));
            } else if (m.containsKey(2)) {
                write(out, msg(40, msg(1, 1)));
                write(out, volumeMessage());
                Thread pinger = new Thread(() -> {
                    try {
                        for (int n = 1; !socket.isClosed(); n++) {
                            Thread.sleep(pingMillis);
                            write(out, msg(8, msg(1, n)));
                        }
                    } catch (Exception e) {
                        // session over
                    }
                }, "androidtv-ping");
                pinger.setDaemon(true);
                pinger.start();
            } else if (m.containsKey(10)) {
                Map<Integer, Object> k = parse((byte[]) m.get(10));
                int keyCode = num(k.get(1));
                int direction = num(k.get(2));
                // Only key codes 24, 25, 91, 164 and 26 change state here (see press); every other
                // key, such as HOME or the D-pad, is only logged, while a real Android TV acts on
                // each key it gets.
                String result = direction == 3 || direction == 1 ? press(keyCode) : null;
                log("key " + keyCode + " " + DIRECTIONS[direction & 3] + (result == null ? "" : " -> " + result));
                if (keyCode == 24 || keyCode == 25 || keyCode == 91 || keyCode == 164) write(out, volumeMessage());
            } else if (m.containsKey(21)) {
                Object value = parse((byte[]) parse((byte[]) parse((byte[]) m.get(21)).get(3)).get(2)).get(3);
                text = str(value);
                log("ime text \"" + text + "\"");
            } else if (m.containsKey(90)) {
                // An app link is only logged here; a real Android TV opens the link in its app.
                log("app link " + str(parse((byte[]) m.get(90)).get(1)));
            } else if (m.containsKey(30) || m.containsKey(32)) {
                log(m.containsKey(30) ? "voice begin" : "voice end");
            }
        }
        log("remote closed");
    }

    /** What a key press changes on the TV, or null. */
    private synchronized String press(int keyCode) {
        switch (keyCode) {
            case 24:
                volume = Math.min(100, volume + 1);
                return "volume " + volume;
            case 25:
                volume = Math.max(0, volume - 1);
                return "volume " + volume;
            case 91:
            case 164:
                muted = !muted;
                return muted ? "muted" : "unmuted";
            case 26:
                power = !power;
                return power ? "power on" : "power off";
            default:
                return null;
        }
    }

    private byte[] volumeMessage() throws IOException {
        return msg(50, msg(6, 100, 7, volume, 8, muted ? 1 : 0));
    }

    private static X509Certificate peer(SSLSocket socket) {
        try {
            return (X509Certificate) socket.getSession().getPeerCertificates()[0];
        } catch (SSLPeerUnverifiedException e) {
            return null;
        }
    }

    private static String key(X509Certificate cert) {
        return Base64.getEncoder().encodeToString(cert.getPublicKey().getEncoded());
    }

    private static byte[] hash(RSAPublicKey client, RSAPublicKey tv, byte[] nonce) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        for (BigInteger n : new BigInteger[]{client.getModulus(), client.getPublicExponent(), tv.getModulus(), tv.getPublicExponent()}) {
            byte[] b = n.toByteArray();
            sha.update(b, b[0] == 0 && b.length > 1 ? 1 : 0, b[0] == 0 && b.length > 1 ? b.length - 1 : b.length);
        }
        sha.update(nonce);
        return sha.digest();
    }

    /** One varint-length-prefixed message, or null at the end of the stream. */
    private static Map<Integer, Object> read(InputStream in) throws IOException {
        int first = in.read();
        if (first < 0) return null;
        byte[] b = new byte[CodedInputStream.readRawVarint32(first, in)];
        new DataInputStream(in).readFully(b);
        return parse(b);
    }

    private static void write(OutputStream out, byte[] message) throws IOException {
        synchronized (out) {
            CodedOutputStream c = CodedOutputStream.newInstance(out);
            c.writeUInt32NoTag(message.length);
            c.writeRawBytes(message);
            c.flush();
            out.flush();
        }
    }

    /** A protobuf message from (field, value) pairs: Integer varint, String, byte[] (nested). */
    private static byte[] msg(Object... pairs) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream c = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < pairs.length; i += 2) {
            int field = (Integer) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof Integer) c.writeInt32(field, (Integer) v);
            else if (v instanceof String) c.writeString(field, (String) v);
            else c.writeByteArray(field, (byte[]) v);
        }
        c.flush();
        return bytes.toByteArray();
    }

    private static Map<Integer, Object> parse(byte[] b) throws IOException {
        Map<Integer, Object> m = new HashMap<>();
        if (b == null) return m;
        CodedInputStream in = CodedInputStream.newInstance(b);
        for (int tag; (tag = in.readTag()) != 0; ) {
            if ((tag & 7) == 0) m.putIfAbsent(tag >>> 3, in.readInt64());
            else if ((tag & 7) == 2) m.putIfAbsent(tag >>> 3, in.readByteArray());
            else in.skipField(tag);
        }
        return m;
    }

    private static int num(Object v) {
        return v == null ? 0 : ((Long) v).intValue();
    }

    private static String str(Object v) {
        return v == null ? "" : new String((byte[]) v, java.nio.charset.StandardCharsets.UTF_8);
    }
}
