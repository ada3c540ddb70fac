// Stand-in for the Vungle SDK's obfuscated L_2 (a library branch of the merged listener classes; no job reaches it).
package com.vungle.ads;

import android.view.View;

public class L_2 {
    public static void c(L_2 target, View view) {
    }

    public static void d(L_2 target, View view) {
    }

    public static void e(L_2 target, View view) {
    }

    public static final class b {
        public static void a(L_2 target) {
        }

        public static void b(L_2 target) {
        }

        public static void d(L_2 target) {
        }

        public static void f(L_2 target) {
        }
    }
}
