package app.samsung;

import android.content.Context;

import app.websocket.RemoteSession;

import java.net.URI;

/**
 * The connect task's session: keeps the TV's token for the next connect and reports the outcome
 * to the connection's listener on the main thread.
 */
public final class ConnectResult extends RemoteSession {

    public final SamsungConnectTask this$0;

    public ConnectResult(SamsungConnectTask task, URI uri) {
        super(uri);
        this$0 = task;
    }

    @Override
    public void onConnected() {
        if (token != null) {
            this$0.activity.getSharedPreferences("samsung_tokens", Context.MODE_PRIVATE).edit().putString(this$0.ip, token).apply();
        }
        this$0.activity.runOnUiThread(new SuccessNotifyTask(this));
    }

    @Override
    public void onFailed(String error) {
        this$0.activity.runOnUiThread(new ErrorNotifyTask(this, error));
    }
}
