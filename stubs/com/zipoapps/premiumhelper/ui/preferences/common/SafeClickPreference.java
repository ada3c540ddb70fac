// Stand-in for ZipoApps PremiumHelper's SafeClickPreference: a Preference that remembers its last accepted click.
package com.zipoapps.premiumhelper.ui.preferences.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class SafeClickPreference extends Preference {
    public long lastClickTime;

    public SafeClickPreference(Context context) {
        super(context);
    }

    public SafeClickPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
