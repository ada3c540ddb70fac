// Stand-in for ZipoApps PremiumHelper's start offer screen (the store is not rebuilt; nothing starts it).
package com.zipoapps.premiumhelper.ui.startlikepro;

import androidx.appcompat.app.AppCompatActivity;

public class StartLikeProActivity extends AppCompatActivity {
    /** Closes the offer. */
    public void O() {
        finish();
    }
}
