// Stand-in for the Yandex Mobile Ads obfuscated impl.l8_2 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import android.view.View;

public class l8_2 {
    public static void b(l8_2 target, View view) {
    }
}
