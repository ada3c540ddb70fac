package com.beldenix.tv_remote.Wifi_remote.harshad.android.tv.remote;

import android.content.Context;

import java.io.File;

/**
 * Where a bug report's files go: bugreports/ in the app's cache.
 */
public class BugReportFiles {
    public static File getBugReportDir(Context context) {
        File dir = new File(context.getCacheDir(), "bugreports");
        dir.mkdirs();
        return dir;
    }
}
