// Stand-in for the Yandex Mobile Ads obfuscated impl.fp0 (a library branch of the merged classes; no job reaches it).
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public class fp0 {
    public static ri b(Bundle bundle) {
        return null;
    }

    public static class e_2 {
        public static ri b(Bundle bundle) {
            return null;
        }
    }
}
