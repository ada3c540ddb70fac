package callbacks;

/** The pairing screen's names for the v2 connection events (see remote.ConnectionCallback). */
public interface ConnectionCallback {
    void onSecretRequested();

    void onConnected();

    void onError(String error);
}
