// Stand-in for the Yandex Mobile Ads obfuscated impl.vf0 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import java.util.Set;

public class vf0 {
    public static void l(Set<?> set, mh0 value) {
    }
}
