package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldenix.tv_remote.wifi.atv.client.remote.core.lib.model.DeviceInfo;

/**
 * The old flow's settings: the TV picked in the list (the one the service connects to), the remote
 * type (0 d-pad, 1 touchpad) and whether the first-run terms were accepted.
 */
public class RemoteSettings {
    /** Whether the service keeps running when the screen goes away. */
    public static boolean keepServiceRunning = false;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE);
    }

    public static DeviceInfo getSelectedDevice(Context context) {
        SharedPreferences p = prefs(context);
        String address = p.getString("device_address", null);
        return address == null ? null : new DeviceInfo(p.getString("device_name", address), address);
    }

    public static void setSelectedDevice(Context context, DeviceInfo device) {
        if (device == null) prefs(context).edit().remove("device_address").remove("device_name").apply();
        else prefs(context).edit().putString("device_address", device.getAddress()).putString("device_name", device.getName()).apply();
    }

    public static int getRemoteType(Context context) {
        return prefs(context).getInt("remote_type", 0);
    }

    public static void setRemoteType(Context context, int type) {
        prefs(context).edit().putInt("remote_type", type).apply();
    }

    public static boolean isTosAccepted(Context context) {
        return SetupStatus.isComplete(context);
    }
}
