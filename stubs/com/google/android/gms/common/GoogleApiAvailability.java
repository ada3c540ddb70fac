// Stand-in for Play services' GoogleApiAvailability: Play services are absent and no resolution dialog exists.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** showErrorDialogFragment(): there is no Play services app to offer, so no dialog; returns false. */
    public boolean q(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener onCancel) {
        Log.w("GoogleApiAvailability", "Play services missing, error " + errorCode);
        return false;
    }
}
