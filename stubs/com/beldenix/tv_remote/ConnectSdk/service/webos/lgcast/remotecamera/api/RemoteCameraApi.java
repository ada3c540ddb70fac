// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.remotecamera.api;

import android.content.Intent;

import com.beldenix.tv_remote.ConnectSdk.service.capability.RemoteCameraControl;

/** Hands the remote-camera broadcasts (extras "property" and "error") to their listeners. */
public class RemoteCameraApi {
    public static void dispatchPropertyChange(RemoteCameraControl.RemoteCameraPropertyChangeListener listener, Intent intent) {
        listener.onChange(intent.getStringExtra("property"));
    }

    public static void handleErrorBroadcast(RemoteCameraApi api, RemoteCameraControl.RemoteCameraErrorListener listener, Intent intent) {
        listener.onError(intent.getStringExtra("error"));
    }
}
