// Stand-in for the AppLovin SDK's obfuscated ExoPlayer copy (com.applovin.exoplayer2.l.q_2; library branches of merged classes, no job reaches them).
package com.applovin.exoplayer2.l;

import android.util.Log;

public final class q_2 {
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
