package app.standby;

/**
 * The outcome of a standby request: the converted value, or an error.
 */
public interface ResultCallback {
    void onSuccess(Object value);

    void onError();
}
