// Stand-in for the AppLovin SDK's obfuscated ExoPlayer copy (com.applovin.exoplayer2.e.B_2; library branches of merged classes, no job reaches them).
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class B_2 {
    public static h_2[] a(l_2 factory, Uri uri, Map<?, ?> responseHeaders) {
        return factory.createExtractors();
    }
}
