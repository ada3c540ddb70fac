// Stand-in for the Moloco SDK's obfuscated adrenderer ui.i_2 (a library branch of SelectionClickListener; no job reaches it).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class i_2 {
    public a_3 c;

    public interface a_3 {
        void a(String value);
    }
}
