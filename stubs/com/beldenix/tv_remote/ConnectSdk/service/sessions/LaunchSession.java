// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.sessions;

import com.beldenix.tv_remote.ConnectSdk.service.DeviceService;
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;

/** An app or media started on the TV; close() ends it through the service that started it. */
public class LaunchSession {
    private final String appId;
    private final String sessionId;
    private final DeviceService service;

    public LaunchSession(String appId, String sessionId, DeviceService service) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.service = service;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void close(ResponseListener<Object> listener) {
        service.closeLaunchSession(this, listener);
    }
}
