// Stand-in TV (a device the app talks to; not the app's code): an Android TV.
package standin.tv;

import java.net.InetSocketAddress;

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
    protected String[] searchTargets() {
        return new String[]{"urn:dial-multiscreen-org:service:dial:1"};
    }

    @Override
    protected boolean dial() {
        return true;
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

    /** One client on :6467: the v2 pairing exchange (filled by the Android TV work). */
    protected void pairing(SSLSocket socket) throws Exception {
        socket.startHandshake();
        log("pairing connection from " + socket.getInetAddress().getHostAddress() + ": pairing protocol not served yet");
    }

    /** One client on :6466: the v2 remote session (filled by the Android TV work). */
    protected void remote(SSLSocket socket) throws Exception {
        socket.startHandshake();
        log("remote connection from " + socket.getInetAddress().getHostAddress() + ": remote protocol not served yet");
    }
}
