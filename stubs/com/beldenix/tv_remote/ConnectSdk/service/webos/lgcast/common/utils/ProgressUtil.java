// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.common.utils;

import android.app.Dialog;

/** Holds a progress dialog of the LG cast module. */
public class ProgressUtil {
    private final Dialog dialog;

    public ProgressUtil(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void hideProgress(ProgressUtil progress) {
        if (progress.dialog != null && progress.dialog.isShowing()) {
            progress.dialog.dismiss();
        }
    }
}
