/*
 * Keeps one process-wide instance over a private preference file named app_preferences, holding a
 * discovery count, an exit state and a paired flag. getInstance(Context) must run before the
 * getters and setters, because they read prefs, which stays null until then; the no-argument
 * getInstance leaves it unset. putBoolean is different: it reopens the file from the given context
 * on each call. All writes use apply, so they are stored asynchronously.
 */
package com.beldenix.tv_remote.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old flow's counters and flags: discovery visits, exit state, whether the TV was paired, and
 * the first-run screen's choices.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private SharedPreferences prefs;

    public static synchronized AppPreferences getInstance() {
        if (instance == null) instance = new AppPreferences();
        return instance;
    }

    public static AppPreferences getInstance(Context context) {
        AppPreferences preferences = getInstance();
        if (preferences.prefs == null) preferences.prefs = open(context);
        return preferences;
    }

    private static SharedPreferences open(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value, Context context) {
        open(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 when no count has been stored yet.
     */
    public int getDiscoveryCount() {
        return prefs.getInt("discovery_count", 0);
    }

    public void setDiscoveryCount(int count) {
        prefs.edit().putInt("discovery_count", count).apply();
    }

    public void setExitState(int state) {
        prefs.edit().putInt("exit_state", state).apply();
    }

    public void setPaired(boolean paired) {
        prefs.edit().putBoolean("paired", paired).apply();
    }
}
