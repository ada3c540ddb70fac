// Stand-in for the AppLovin SDK's obfuscated ExoPlayer copy (com.applovin.exoplayer2.e.h.c_2; library branches of merged classes, no job reaches them).
package com.applovin.exoplayer2.e.h;

import com.applovin.exoplayer2.e.h_2;

public final class c_2 {
    public static h_2[] b() {
        return new h_2[0];
    }
}
