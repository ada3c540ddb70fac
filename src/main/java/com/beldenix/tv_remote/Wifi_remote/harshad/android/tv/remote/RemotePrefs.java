package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.content.Context;

import com.beldenix.tv_remote.remotelib.core.tv.protocol.support.impl.device.DeviceInfo;

/**
 * The service's name for RemoteSettings: the saved device is the selected one.
 */
public class RemotePrefs extends RemoteSettings {
    /** Whether the service runs in the foreground with its connection notification. */
    public static boolean foregroundMode = false;

    public static DeviceInfo getSavedDevice(Context context) {
        return getSelectedDevice(context);
    }

    public static void setSavedDevice(Context context, DeviceInfo device) {
        setSelectedDevice(context, device == null ? null
                : new com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo(device.getName(), device.getAddress()));
    }
}
