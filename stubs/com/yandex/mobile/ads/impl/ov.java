// Stand-in for the Yandex Mobile Ads obfuscated impl.ov (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import java.lang.reflect.Constructor;

public class ov {
    public static Constructor<?> e() {
        return null;
    }

    public static class a_2 {
        public interface a_3 {
            Constructor<?> a();
        }
    }
}
