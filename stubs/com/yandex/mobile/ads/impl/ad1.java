// Stand-in for the Yandex Mobile Ads obfuscated impl.ad1 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class ad1 {
    public static void d(ad1 target) {
    }

    public static void e(ad1 target) {
    }
}
