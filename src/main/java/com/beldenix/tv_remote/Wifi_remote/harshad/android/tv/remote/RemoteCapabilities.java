package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

/**
 * What the TV said it supports: the feature bits of its v2 RemoteConfigure (8 voice, 512 app
 * links, which switch apps).
 */
public class RemoteCapabilities {
    private final int features;

    public RemoteCapabilities(int features) {
        this.features = features;
    }

    public boolean supportsAppSwitch() {
        return (features & 512) != 0;
    }

    public boolean supportsVoice() {
        return (features & 8) != 0;
    }
}
