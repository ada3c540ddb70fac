package com.beldenix.tv_remote.utils;

import android.content.Context;

/**
 * The old flow's flags (ads-free, "left for the app settings"), kept on the device.
 */
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue, Context context) {
        return context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value, Context context) {
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
