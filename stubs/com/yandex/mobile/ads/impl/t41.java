// Stand-in for the Yandex Mobile Ads obfuscated impl.t41 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class t41 {
    public static Object c(String text) {
        return null;
    }

    public static Object d(String text) {
        return null;
    }
}
