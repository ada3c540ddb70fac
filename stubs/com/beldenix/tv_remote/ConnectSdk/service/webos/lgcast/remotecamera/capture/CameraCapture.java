// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.remotecamera.capture;

import android.util.Log;

/** Camera capture of the LG remote-camera module: its error path. */
public class CameraCapture {
    public interface ErrorCallback {
        void onError(String error);
    }

    public static void reportError(String error) {
        Log.e("CameraCapture", "capture error: " + error);
    }
}
