// Stand-in for Play services' Wearable NodeApi (obfuscated m) and its connected-nodes result (a).
package com.google.android.gms.wearable;

import java.util.List;

public interface m {
    interface a {
        /** getNodes() */
        List<l_2> p();
    }
}
