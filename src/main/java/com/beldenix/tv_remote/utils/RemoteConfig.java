package com.beldenix.tv_remote.utils;

import android.content.Context;

import com.beldenix.tv_remote.Utils.Shared;

/**
 * The old flow's flags (ads-free, "left for the app settings"), kept on the device in the one
 * settings store the splash writes (Utils.Shared).
 */
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue, Context context) {
        return Shared.getInstance().getBooleanValueFromPreference(key, defaultValue, context);
    }

    public void putBoolean(String key, boolean value, Context context) {
        Shared.getInstance().saveBooleanToPreferences(key, value, context);
    }
}
