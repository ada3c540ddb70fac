// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession;

/** Starts apps on the TV: "Launcher.App", "Launcher.App.List", "Launcher.App.Close". */
public interface Launcher {
    interface AppLaunchListener extends ResponseListener<LaunchSession> {
    }

    void launchApp(String appId, AppLaunchListener listener);
}
