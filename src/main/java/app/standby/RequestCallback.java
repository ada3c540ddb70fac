package app.standby;

import android.util.Log;

import network.HttpClient;
import network.JsonUtil;

/**
 * Converts a JSON reply with its MapConverter and passes the value on; a failed request or a reply
 * that does not convert reports an error.
 */
public final class RequestCallback {
    public final ResultCallback callback;
    public final HttpClient.MapConverter converter;

    public RequestCallback(ResultCallback callback, HttpClient.MapConverter converter) {
        this.callback = callback;
        this.converter = converter;
    }

    public void onResponse(String body) {
        Object value;
        try {
            value = converter.convert(JsonUtil.parseMap(body));
        } catch (RuntimeException e) {
            onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }

    public void onFailure(Exception e) {
        Log.e("StandbyRequest", String.valueOf(e));
        callback.onError();
    }
}
