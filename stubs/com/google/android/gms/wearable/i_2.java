// Stand-in for Play services' Wearable MessageApi (obfuscated i_2): its listener (a) and send result (b).
package com.google.android.gms.wearable;

public interface i_2 {
    interface a {
        void a(k_2 messageEvent);
    }

    interface b {
        /** getStatus() */
        Object s();
    }
}
