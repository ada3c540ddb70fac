// Stand-in for the AppLovin SDK's obfuscated exoplayer2.ui.f_2 (a library branch of ViewRunnable; no job reaches it).
package com.applovin.exoplayer2.ui;

public class f_2 {
    public static void u(f_2 target) {
    }
}
