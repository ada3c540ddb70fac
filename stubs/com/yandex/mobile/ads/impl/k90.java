// Stand-in for the Yandex Mobile Ads obfuscated impl.k90 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public class k90 {
    public static ri d(Bundle bundle) {
        return null;
    }
}
