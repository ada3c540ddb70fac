// Stand-in for the Yandex Mobile Ads obfuscated impl.sl1 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class sl1 {
    public static final class b_2 {
        public static void b(sl1 target) {
        }
    }
}
