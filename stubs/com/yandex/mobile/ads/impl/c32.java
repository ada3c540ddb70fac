// Stand-in for the Yandex Mobile Ads obfuscated impl.c32 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class c32 {
    public static void g(c32 target) {
    }

    public static void i(c32 target) {
    }
}
