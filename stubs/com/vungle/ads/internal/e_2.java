// Stand-in for the Vungle SDK's obfuscated internal.e_2 (a library branch of app/runnable's DispatchTask; no job reaches it).
package com.vungle.ads.internal;

public class e_2 {
    public static final class a {
        public static void b(e_2 target) {
        }

        public static void c(e_2 target) {
        }
    }
}
