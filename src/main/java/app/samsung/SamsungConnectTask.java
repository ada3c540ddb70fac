/*
 * Opens the TV's secure remote-control web socket on port 8002 and stores the session in the
 * shared connection holder. The URL is built from the IP and the token saved for that IP. A plain
 * socket is opened with a 10-second timeout, TLS 1.2 is layered over it with the holder's
 * accept-all trust manager, and after the handshake a ConnectResult session is started using the
 * same socket factory. Any failure closes what was opened and reports the error to the holder's
 * listener on the UI thread.
 */
package app.samsung;

import app.media.TextBuilderHelper;

import app.websocket.RemoteSession;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Performs SSL handshake and connects to the Samsung TV remote channel.
 */
public final class SamsungConnectTask implements Runnable {

    public final SamsungConnection holder;
    public final String ip;
    public final AppCompatActivity activity;

    public SamsungConnectTask(SamsungConnection holder, String ip, AppCompatActivity activity) {
        this.holder = holder;
        this.ip = ip;
        this.activity = activity;
    }

    public void run() {
        SamsungConnection holder = this.holder;
        // An IP with no saved token gets an empty token parameter.
        String wsUrl = TextBuilderHelper.appendBoth(
                new StringBuilder("wss://"),
                ip,
                ":8002/api/v2/channels/samsung.remote.control?name=VW5pdmVyc2FsIFRWIFJlbW90ZQ==&token="
                        + activity.getSharedPreferences("samsung_tokens", 0).getString(ip, ""));

        Socket socket = null;
        try {
            Log.i("TAG", " " + "WSURL: " + wsUrl);
            KeyStore.getInstance(KeyStore.getDefaultType());
            URI uri = new URI(wsUrl);

            socket = new Socket(Proxy.NO_PROXY);
            // Connects straight to the resolved host, bypassing any system proxy, and gives up
            // after 10000 ms.
            socket.connect(new InetSocketAddress(InetAddress.getByName(uri.getHost()), 8002), 10000);

            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{holder.new TrustAllManager()}, null);
            SSLSocketFactory factory = sslContext.getSocketFactory();

            // Wraps the already connected socket; true means closing the SSL socket also closes
            // the plain one.
            SSLSocket sslSocket = (SSLSocket) factory.createSocket(
                    socket,
                    uri.getHost(),
                    8002,
                    true
            );
            // Reads during the handshake block for at most 10000 ms before throwing.
            sslSocket.setSoTimeout(10000);

            try {
                System.out.println("Starting SSL handshake...");
                sslSocket.startHandshake();

                // The session is stored in the holder before connect, so its callbacks can reach
                // holder.listener through this task.
                RemoteSession wsClient = new ConnectResult(this, uri);
                holder.client = wsClient;
                wsClient.socketFactory = factory;
                wsClient.connect();
                holder.client.start();
                holder.client.listen();
                // The handshake socket is closed once the session is running; the session was
                // given only the factory, not this socket.
                sslSocket.close();

                System.out.println();
                System.out.println("No errors, certificate is already trusted");
            } catch (Exception e) {
                System.out.println();
                e.printStackTrace(System.out);
                closeQuietly(sslSocket);
                fail(e);
            }
        } catch (URISyntaxException | KeyStoreException | NoSuchAlgorithmException |
                 IOException | KeyManagementException e) {
            Log.e("TAG", String.valueOf(e));
            closeQuietly(socket);
            fail(e);
        }
    }

    /** A failure before the session could answer: the listener hears it on the main thread. */
    private void fail(Exception e) {
        activity.runOnUiThread(() -> {
            ConnectionCallback l = holder.listener;
            if (l != null) l.onError(String.valueOf(e));
        });
    }

    /**
     * Closes a possibly null socket and drops any IOException, so the error being reported is not
     * replaced.
     */
    private static void closeQuietly(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
