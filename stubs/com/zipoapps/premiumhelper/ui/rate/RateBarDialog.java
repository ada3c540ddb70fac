// Stand-in for ZipoApps PremiumHelper's RateBarDialog; the stand-in never shows it.
package com.zipoapps.premiumhelper.ui.rate;

import android.util.Log;

import androidx.fragment.app.DialogFragment;

public class RateBarDialog extends DialogFragment {
    /** Set once the user has answered. */
    public boolean d;

    /** Reports the rating given. */
    public void c(int rating, String source) {
        Log.i("PremiumHelper", "rated " + rating + " from " + source);
    }
}
