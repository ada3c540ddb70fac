// Stand-in for the Yandex Mobile Ads obfuscated impl.bl0 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class bl0 {
    public interface b_2 {
        void a(Object nativeAd, x50 ad);
    }
}
