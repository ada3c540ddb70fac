// Stand-in for Play services' Wearable Node (obfuscated l_2).
package com.google.android.gms.wearable;

public interface l_2 {
    /** getId() */
    String b();
}
