// Stand-in for the AppLovin SDK's obfuscated ExoPlayer copy (com.applovin.exoplayer2.ab_2; library branches of merged classes, no job reaches them).
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ab_2 {
    public static class c_2 {
        public static g_2 b(Bundle bundle) {
            return null;
        }
    }
}
