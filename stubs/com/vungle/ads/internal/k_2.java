// Stand-in for the Vungle SDK's obfuscated internal.k_2 (its impression listener b_2, implemented by app/media/ListenerTarget).
package com.vungle.ads.internal;

import android.view.View;

public class k_2 {
    public interface b_2 {
        void onImpression(View view);
    }
}
