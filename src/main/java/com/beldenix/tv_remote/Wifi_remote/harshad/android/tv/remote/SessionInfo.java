package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

/**
 * A remote session the TV reported; valid while it has an id.
 */
public class SessionInfo {
    private final String id;

    public SessionInfo(String id) {
        this.id = id;
    }

    public boolean isValid() {
        return id != null && !id.isEmpty();
    }
}
