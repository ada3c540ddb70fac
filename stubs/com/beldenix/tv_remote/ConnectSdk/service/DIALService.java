// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service;

import com.beldenix.tv_remote.ConnectSdk.core.Util;
import com.beldenix.tv_remote.ConnectSdk.service.capability.Launcher;
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener;
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError;
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession;

import java.util.HashMap;
import java.util.Map;

/** DIAL: apps started by POST on the Application-URL the description fetch names. */
public class DIALService extends DeviceService implements Launcher {
    public static final String ID = "DIAL";
    public static final String SEARCH_TARGET = "urn:dial-multiscreen-org:service:dial:1";

    public DIALService(String ipAddress, String location, String xml, Map<String, String> headers) {
        super(ipAddress, location, xml, headers);
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    protected String[] capabilities() {
        // Only plain launch and close in this stub, unlike Connect SDK's DIALService, which also
        // lists launching with params and app-state queries.
        return new String[]{"Launcher.App", "Launcher.App.Close"};
    }

    private String appUrl() {
        String url = headers.get("application-url");
        if (url == null) url = "http://" + ipAddress + ":8008/apps/";
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        Util.runInBackground(() -> {
            try {
                Map<String, String> answer = new HashMap<>();
                Map<String, String> send = new HashMap<>();
                send.put("Content-Type", "text/plain; charset=utf-8");
                Util.http("POST", appUrl() + appId, send, "", answer);
                String run = answer.get("location");
                Util.postSuccess(listener, new LaunchSession(appId, run != null ? run : appUrl() + appId + "/run", this));
            } catch (ServiceCommandError e) {
                Util.postError(listener, e);
            }
        });
    }

    @Override
    public void closeLaunchSession(LaunchSession session, ResponseListener<Object> listener) {
        Util.runInBackground(() -> {
            try {
                Util.http("DELETE", session.getSessionId(), null, null, null);
                Util.postSuccess(listener, null);
            } catch (ServiceCommandError e) {
                Util.postError(listener, e);
            }
        });
    }
}
