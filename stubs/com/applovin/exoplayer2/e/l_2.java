// Stand-in for the AppLovin SDK's obfuscated ExoPlayer copy (com.applovin.exoplayer2.e.l_2; library branches of merged classes, no job reaches them).
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface l_2 {
    h_2[] a(Uri uri, Map<String, List<String>> responseHeaders);

    h_2[] createExtractors();
}
