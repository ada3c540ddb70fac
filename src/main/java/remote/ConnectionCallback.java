package remote;

/** What a v2 connection reports: the TV shows a code to type, the remote is ready, or it failed. */
public interface ConnectionCallback {
    void onPinRequest();

    void onConnected();

    void onError(String error);
}
