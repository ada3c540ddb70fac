// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.capability;

import com.beldenix.tv_remote.ConnectSdk.core.AppInfo;
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession;

import java.util.List;

/** Starts apps on the TV: "Launcher.App", "Launcher.App.List", "Launcher.App.Close". */
public interface Launcher {
    interface AppLaunchListener extends ResponseListener<LaunchSession> {
    }

    interface AppListListener extends ResponseListener<List<AppInfo>> {
    }

    void launchApp(String appId, AppLaunchListener listener);

    void getAppList(AppListListener listener);
}
