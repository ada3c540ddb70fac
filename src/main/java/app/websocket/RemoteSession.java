package app.websocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

/**
 * A Samsung TV's remote channel over a secure WebSocket. connect() opens it with socketFactory,
 * start() waits for the opening handshake and listen() for the TV's answer: ms.channel.connect
 * (with the session token) calls onConnected(), anything else before it (unauthorized, close,
 * error) calls onFailed() once. Keys go out as ms.remote.control clicks.
 */
public class RemoteSession extends WebSocketClient {

    public SSLSocketFactory socketFactory;
    public String token;
    private final CountDownLatch opened = new CountDownLatch(1);
    private final CountDownLatch answered = new CountDownLatch(1);
    private boolean reported;

    public RemoteSession(URI uri) {
        super(uri);
    }

    @Override
    public void connect() {
        if (socketFactory != null) setSocketFactory(socketFactory);
        super.connect();
    }

    public void start() throws InterruptedException {
        opened.await(10, TimeUnit.SECONDS);
    }

    public void listen() throws InterruptedException {
        answered.await(10, TimeUnit.SECONDS);
    }

    public void sendKey(String key) {
        send("{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"" + key
                + "\",\"Option\":\"false\",\"TypeOfRemote\":\"SendRemoteKey\"}}");
    }

    /** The TV's certificate is self-signed and names no host: the trust manager alone decides. */
    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        opened.countDown();
    }

    @Override
    public void onMessage(String message) {
        try {
            JSONObject m = new JSONObject(message);
            String event = m.optString("event");
            if (event.equals("ms.channel.connect")) {
                JSONObject data = m.optJSONObject("data");
                if (data != null && data.has("token")) token = data.optString("token");
                report(null);
            } else if (event.equals("ms.channel.unauthorized") || event.equals("ms.channel.timeOut")) {
                report(event);
            }
        } catch (Exception e) {
            report(String.valueOf(e));
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        opened.countDown();
        report("closed " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        opened.countDown();
        report(String.valueOf(ex));
    }

    private void report(String error) {
        synchronized (this) {
            if (reported) return;
            reported = true;
        }
        answered.countDown();
        if (error == null) onConnected();
        else onFailed(error);
    }

    public void onConnected() {
    }

    public void onFailed(String error) {
    }
}
