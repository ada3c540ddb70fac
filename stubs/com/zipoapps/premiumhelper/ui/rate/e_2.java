// Stand-in for ZipoApps PremiumHelper's rate dialog fragment (obfuscated e_2); the stand-in never shows it.
package com.zipoapps.premiumhelper.ui.rate;

import androidx.fragment.app.DialogFragment;

public class e_2 extends DialogFragment {
}
