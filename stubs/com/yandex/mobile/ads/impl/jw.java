// Stand-in for the Yandex Mobile Ads obfuscated impl.jw (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public class jw {
    public static List<?> h(c_2 provider, String key, int index, pu1 info, int[] values) {
        return Collections.emptyList();
    }

    public static class c_2 {
    }

    public static class d_2 {
        public static ri b(Bundle bundle) {
            return null;
        }
    }

    public static class g_2 {
        public interface a_2 {
            List<?> a(int index, pu1 info, int[] values);
        }
    }
}
