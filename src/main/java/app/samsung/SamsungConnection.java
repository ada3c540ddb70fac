/*
 * Process-wide holder, created lazily by getInstance, that keeps the current remote session and
 * the listener told about connection results. Its inner TrustAllManager performs no certificate
 * checks and lists no accepted issuers.
 */
package app.samsung;

import app.websocket.RemoteSession;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Holds the Samsung TV remote session and its connection listener.
 */
public final class SamsungConnection {

    public static SamsungConnection instance;
    public ConnectionCallback listener;

    public RemoteSession client;

    /**
     * Trust manager that accepts every certificate.
     */
    public final class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) { }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) { }


        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, unless the
     * public field is reassigned.
     */
    public static SamsungConnection getInstance() {
        if (instance == null) {
            instance = new SamsungConnection();
        }
        return instance;
    }

}
