// Stand-in for the Yandex Mobile Ads obfuscated impl.ek1 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class ek1 {
    public static void c(zo target) {
    }

    public static void e(zo target, String text) {
    }
}
