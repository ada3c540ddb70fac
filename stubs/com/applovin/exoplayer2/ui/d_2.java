// Stand-in for the AppLovin SDK's obfuscated exoplayer2.ui.d_2 (a library branch of MultiActionRunnable; no job reaches it).
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void b(d_2 target) {
    }
}
