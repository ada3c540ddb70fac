/*
 * Stores one flag, setup_complete, in the same remote_settings file that RemoteSettings uses, so
 * both read the same value.
 */
package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the old flow's first-run screen has been passed (its terms accepted).
 */
public class SetupStatus {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE);
    }

    public static boolean isKnown(Context context) {
        // True once setComplete has run at all, even with false, which isComplete cannot tell
        // apart from never set.
        return prefs(context).contains("setup_complete");
    }

    public static boolean isComplete(Context context) {
        return prefs(context).getBoolean("setup_complete", false);
    }

    public static void setComplete(Context context, boolean complete) {
        prefs(context).edit().putBoolean("setup_complete", complete).apply();
    }
}
