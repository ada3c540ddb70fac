// Stand-in for the Yandex Mobile Ads obfuscated impl.zu (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class zu {
    public static void n(ua_2 nativeAd, x50 ad) {
    }
}
