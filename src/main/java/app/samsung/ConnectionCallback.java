package app.samsung;

/**
 * Callback interface for connection results.
 */
public interface ConnectionCallback {
    void onConnected();

    void onError(String error);
}
