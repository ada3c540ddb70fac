package com.beldenix.tv_remote.updatedremote;

import android.content.Context;
import android.os.Build;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.io.FramePacker;
import app.io.MessageReaderThread;
import protocol.RemoteProtocol.KeyCode;
import protocol.RemoteProtocol.PressType;
import remote.ConnectionCallback;

/**
 * Android TV remote v2 client. The remote runs over TLS on port 6466 with a client certificate the
 * app makes once and keeps. A TV that does not know the certificate refuses it; pairing on port
 * 6467 then makes it known: the TV shows a 6-hex-digit code and the secret sent back proves it was
 * read. Messages are protobuf, each prefixed with its varint length (FramePacker,
 * MessageReaderThread). Callbacks come on the client's own thread.
 */
public class PairingClient {
    public static final int PAIRING_PORT = 6467;
    public static final int REMOTE_PORT = 6466;
    /** Features this remote asks for: keys, IME, voice, power, volume and app links. */
    public static final int FEATURES = 622;
    private static final char[] PASSWORD = "atvremote".toCharArray();
    private static final TrustManager[] TRUST_ANY = {new X509TrustManager() {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};

    private final Context context;
    private final FramePacker packer = new FramePacker() {
    };
    private String ip;
    private ConnectionCallback callback;
    private boolean pairOnly;
    private SSLSocket pairingSocket;
    private volatile SSLSocket remoteSocket;
    private volatile boolean connected;
    private volatile boolean closing;
    /** The feature bits, model and vendor of the TV's RemoteConfigure. */
    public volatile int tvFeatures;
    public volatile String tvModel, tvVendor;

    public PairingClient(Context context) {
        this.context = context;
    }

    /** Opens the remote; a TV that refuses this client is paired first (onPinRequest, then sendPin). */
    public void connect(String ip, ConnectionCallback callback) {
        start(ip, callback, false, () -> {
            if (!openRemote()) startPairing();
        });
    }

    public void connect(String ip, callbacks.ConnectionCallback pairing) {
        connect(ip, new ConnectionCallback() {
            public void onPinRequest() {
                pairing.onSecretRequested();
            }

            public void onConnected() {
                pairing.onConnected();
            }

            public void onError(String error) {
                pairing.onError(error);
            }
        });
    }

    /** Pairing only: onPinRequest, then onConnected once the TV has taken the code given to sendPin. */
    public void pair(String ip, ConnectionCallback callback) {
        start(ip, callback, true, this::startPairing);
    }

    /** The remote only: a TV that refuses this client is an error. */
    public void open(String ip, ConnectionCallback callback) {
        start(ip, callback, false, () -> {
            if (!openRemote()) callback.onError("not paired");
        });
    }

    private void start(String ip, ConnectionCallback callback, boolean pairOnly, Runnable work) {
        this.ip = ip;
        this.callback = callback;
        this.pairOnly = pairOnly;
        new Thread(work, "atv-remote").start();
    }

    private void startPairing() {
        SSLSocket s = null;
        try {
            s = socket(PAIRING_PORT);
            exchange(s, 10, fields(1, "atvremote", 2, Build.MODEL), 11);
            byte[] hexadecimal6 = fields(1, 3, 2, 6);
            exchange(s, 20, fields(1, hexadecimal6, 3, 1), 20);
            exchange(s, 30, fields(1, hexadecimal6, 2, 1), 31);
        } catch (IOException | GeneralSecurityException e) {
            close(s);
            callback.onError("pairing failed: " + e.getMessage());
            return;
        }
        synchronized (this) {
            pairingSocket = s;
        }
        callback.onPinRequest();
    }

    /** Sends the secret of the code the TV shows; once it has gone, further calls do nothing. */
    public void sendPin(String pin) {
        SSLSocket s;
        synchronized (this) {
            s = pairingSocket;
        }
        if (s == null) return;
        byte[] secret;
        try {
            RSAPublicKey server = (RSAPublicKey) s.getSession().getPeerCertificates()[0].getPublicKey();
            RSAPublicKey client = (RSAPublicKey) s.getSession().getLocalCertificates()[0].getPublicKey();
            secret = secret(client, server, pin);
        } catch (IOException | GeneralSecurityException e) {
            synchronized (this) {
                if (pairingSocket == s) pairingSocket = null;
            }
            close(s);
            callback.onError("pairing refused: " + e.getMessage());
            return;
        }
        synchronized (this) {
            if (pairingSocket != s) return;
            pairingSocket = null;
        }
        // the code's first 2 digits check the other 4: a mistyped code never reaches the TV
        if (secret[0] != (byte) (Character.digit(pin.charAt(0), 16) << 4 | Character.digit(pin.charAt(1), 16))) {
            close(s);
            callback.onError("pairing refused: wrong code");
            return;
        }
        new Thread(() -> {
            try {
                exchange(s, 40, fields(1, secret), 41);
            } catch (IOException e) {
                callback.onError("pairing refused: " + e.getMessage());
                return;
            } finally {
                close(s);
            }
            if (pairOnly) callback.onConnected();
            else if (!openRemote()) callback.onError("not paired");
        }, "atv-remote").start();
    }

    /**
     * The remote session, until it ends. False when the TV refused this client before any message,
     * so pairing is needed; a session that ends otherwise is reported lost unless disconnect() ended it.
     */
    private boolean openRemote() {
        final SSLSocket s;
        final MessageReaderThread reader;
        final boolean[] received = {false};
        try {
            s = socket(REMOTE_PORT);
            reader = new MessageReaderThread(s.getInputStream()) {
                @Override
                public void onMessage(byte[] message) {
                    received[0] = true;
                    onRemoteMessage(message);
                }
            };
        } catch (SSLException e) {
            return false;
        } catch (IOException | GeneralSecurityException e) {
            callback.onError("connect failed: " + e.getMessage());
            return true;
        }
        connected = false;
        closing = false;
        remoteSocket = s;
        reader.run();
        remoteSocket = null;
        connected = false;
        close(s);
        if (!received[0] && !closing) return false;
        if (!closing) callback.onError("connection lost");
        return true;
    }

    private void onRemoteMessage(byte[] message) {
        Map<Integer, Object> m = parse(message);
        if (m.containsKey(1)) {
            Map<Integer, Object> configure = parse((byte[]) m.get(1));
            Map<Integer, Object> device = parse((byte[]) configure.get(2));
            tvFeatures = configure.get(1) == null ? 0 : ((Long) configure.get(1)).intValue();
            tvModel = device.get(1) == null ? null : new String((byte[]) device.get(1), StandardCharsets.UTF_8);
            tvVendor = device.get(2) == null ? null : new String((byte[]) device.get(2), StandardCharsets.UTF_8);
            send(fields(1, fields(1, FEATURES, 2, fields(1, Build.MODEL, 2, Build.MANUFACTURER, 3, 1, 4, "1",
                    5, context.getPackageName(), 6, "1.0"))));
        } else if (m.containsKey(2)) {
            send(fields(2, fields(1, FEATURES)));
        } else if (m.containsKey(8)) {
            Object value = parse((byte[]) m.get(8)).get(1);
            send(fields(9, fields(1, value == null ? 0L : value)));
        } else if (m.containsKey(40) && !connected) {
            connected = true;
            callback.onConnected();
        }
    }

    public void sendKey(KeyCode keyCode, PressType pressType) {
        if (keyCode != null) sendKey(keyCode.number, pressType.number);
    }

    /** RemoteKeyInject: an Android key code and a direction (PressType numbers). */
    public void sendKey(int keyCode, int direction) {
        send(fields(10, fields(1, keyCode, 2, direction)));
    }

    /** RemoteAppLinkLaunchRequest: the TV opens the link in the app that handles it. */
    public void openUrl(String url) {
        send(fields(90, fields(1, url)));
    }

    /** RemoteImeBatchEdit: the focused text field on the TV becomes text. */
    public void sendText(String text) {
        int end = Math.max(text.length() - 1, 0);
        send(fields(21, fields(1, 0, 2, 0, 3, fields(1, 1, 2, fields(1, end, 2, end, 3, text)))));
    }

    /** RemoteVoiceBegin / RemoteVoiceEnd: the TV starts or stops listening to this remote. */
    public void sendVoice(boolean begin) {
        send(fields(begin ? 30 : 32, fields(1, 1)));
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        closing = true;
        close(remoteSocket);
        SSLSocket s;
        synchronized (this) {
            s = pairingSocket;
            pairingSocket = null;
        }
        close(s);
    }

    private void send(byte[] message) {
        SSLSocket s = remoteSocket;
        if (s == null) return;
        try {
            write(s, message);
        } catch (IOException e) {
            close(s);
        }
    }

    private void write(SSLSocket s, byte[] message) throws IOException {
        synchronized (packer) {
            s.getOutputStream().write(packer.frame(message));
            s.getOutputStream().flush();
        }
    }

    /** One pairing step: OuterMessage{protocol_version 2, status 200, field: body}, answered with status 200 and reply. */
    private void exchange(SSLSocket s, int field, byte[] body, int reply) throws IOException {
        write(s, fields(1, 2, 2, 200, field, body));
        InputStream in = s.getInputStream();
        int first = in.read();
        if (first < 0) throw new EOFException("closed by the TV");
        byte[] frame = new byte[CodedInputStream.readRawVarint32(first, in)];
        new DataInputStream(in).readFully(frame);
        Map<Integer, Object> m = parse(frame);
        if (!Long.valueOf(200).equals(m.get(2)) || !m.containsKey(reply)) throw new IOException("status " + m.get(2));
    }

    private SSLSocket socket(int port) throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(identity(context), PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), TRUST_ANY, null);
        Socket plain = new Socket();
        SSLSocket s = null;
        try {
            plain.connect(new InetSocketAddress(ip, port), 5000);
            s = (SSLSocket) tls.getSocketFactory().createSocket(plain, ip, port, true);
            s.startHandshake();
            return s;
        } catch (IOException e) {
            close(s);
            close(plain);
            throw e;
        }
    }

    private static void close(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }

    /** The client's RSA key and self-signed certificate, made on first use and kept in the app's files. */
    static synchronized KeyStore identity(Context context) throws IOException, GeneralSecurityException {
        File file = new File(context.getFilesDir(), "atvremote.p12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                store.load(in, PASSWORD);
            }
            return store;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=atvremote");
        long now = System.currentTimeMillis();
        X509Certificate cert;
        try {
            cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                    new Date(now - 86_400_000L), new Date(now + 3650 * 86_400_000L), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256WithRSA").build(pair.getPrivate())));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
        store.load(null, null);
        store.setKeyEntry("atvremote", pair.getPrivate(), PASSWORD, new Certificate[]{cert});
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD);
        }
        return store;
    }

    /**
     * The pairing secret: SHA-256 over the client's modulus and exponent, the TV's modulus and
     * exponent (big-endian, no sign byte) and the code's last 4 hex digits as 2 bytes. Its first
     * byte is the code's first 2 hex digits.
     */
    public static byte[] secret(RSAPublicKey client, RSAPublicKey server, String code) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (BigInteger n : new BigInteger[]{client.getModulus(), client.getPublicExponent(), server.getModulus(), server.getPublicExponent()}) {
            byte[] b = n.toByteArray();
            int i = 0;
            while (i < b.length - 1 && b[i] == 0) i++;
            digest.update(Arrays.copyOfRange(b, i, b.length));
        }
        String nonce = code.substring(2);
        for (int i = 0; i + 1 < nonce.length(); i += 2) {
            digest.update((byte) (Character.digit(nonce.charAt(i), 16) << 4 | Character.digit(nonce.charAt(i + 1), 16)));
        }
        return digest.digest();
    }

    /** A protobuf message from field number / value pairs: numbers as varints, strings, byte arrays (nested messages). */
    static byte[] fields(Object... pairs) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (int i = 0; i < pairs.length; i += 2) {
                int field = (Integer) pairs[i];
                Object value = pairs[i + 1];
                if (value instanceof Number) out.writeUInt64(field, ((Number) value).longValue());
                else if (value instanceof String) out.writeString(field, (String) value);
                else out.writeByteArray(field, (byte[]) value);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first value of each top-level field: varints as Long, length-delimited fields as byte[]. */
    static Map<Integer, Object> parse(byte[] message) {
        Map<Integer, Object> m = new HashMap<>();
        if (message == null) return m;
        try {
            CodedInputStream in = CodedInputStream.newInstance(message);
            for (int tag; (tag = in.readTag()) != 0; ) {
                if ((tag & 7) == 0) m.putIfAbsent(tag >>> 3, in.readUInt64());
                else if ((tag & 7) == 2) m.putIfAbsent(tag >>> 3, in.readByteArray());
                else in.skipField(tag);
            }
        } catch (IOException e) {
            // a broken message: the fields read before the break
        }
        return m;
    }
}
