// Stand-in for the Vungle SDK's obfuscated internal.load.c_2 (a library branch of ViewCallbackRunnable; no job reaches it).
package com.vungle.ads.internal.load;

public class c_2 {
    public static void a(c_2 target) {
    }
}
