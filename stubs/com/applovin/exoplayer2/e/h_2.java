// Stand-in for the AppLovin SDK's obfuscated ExoPlayer copy (com.applovin.exoplayer2.e.h_2; library branches of merged classes, no job reaches them).
package com.applovin.exoplayer2.e;

public class h_2 {
}
