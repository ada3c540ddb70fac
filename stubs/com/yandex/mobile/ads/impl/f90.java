// Stand-in for the Yandex Mobile Ads obfuscated impl.f90 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

public class f90 {
    public interface a_2 {
        Object a(String text);
    }
}
