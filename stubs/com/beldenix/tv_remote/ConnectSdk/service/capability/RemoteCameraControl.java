// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

/** Listeners of the LG remote-camera module. */
public interface RemoteCameraControl {
    interface RemoteCameraPropertyChangeListener {
        void onChange(String property);
    }

    interface RemoteCameraErrorListener {
        void onError(String error);
    }
}
