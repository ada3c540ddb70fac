// Stand-in for Play services' GoogleApiClient: no Play services here, so connect() reports SERVICE_MISSING.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        /**
         * Callbacks are dropped, so onConnected never runs, unlike the library.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(failedListeners);
        }
    }

    private final List<OnConnectionFailedListener> failedListeners;

    private GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
        this.failedListeners = failedListeners;
    }

    /**
     * Every call posts a new failure to each listener on the main looper; nothing connects.
     */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        });
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }
}
