/*
 * Keeps one shared instance that reads and writes flags and strings in the private preferences
 * file "shared_settings". No Context is held: each call passes one in, and the file is opened by
 * name again. Writes use apply(), so the next read sees the value at once while the disk write
 * happens in the background.
 */
package com.beldenix.tv_remote.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' key/value settings (ad ids and flags fetched at the splash, purchase flag).
 */
public class Shared {
    private static Shared instance;

    public static Shared getInstance() {
        if (instance == null) instance = new Shared();
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shared_settings", Context.MODE_PRIVATE);
    }

    public boolean getBooleanValueFromPreference(String key, boolean defaultValue, Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public void saveBooleanToPreferences(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public String getStringValueFromPreference(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    public void saveStringToPreferences(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }
}
