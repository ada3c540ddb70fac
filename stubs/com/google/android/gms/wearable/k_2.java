// Stand-in for Play services' Wearable MessageEvent (obfuscated k_2).
package com.google.android.gms.wearable;

public interface k_2 {
    /** getPath() */
    String c();

    /** getData() */
    byte[] k();
}
