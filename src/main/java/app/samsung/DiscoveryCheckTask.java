/*
 * Runs on the discovery screen's handler. It hides the scan progress and status and, if the
 * network is up, either shows the info view or opens the checklist screen once. It then reposts
 * the screen's checkTask after 8000 ms while both checkTask and handler are set.
 */
package app.samsung;

import app.helpers.AppUtils;
import app.helpers.ThemePrefs;

import android.content.Intent;

import com.beldenix.tv_remote.activities.addremote.CheckListScreen;
import com.beldenix.tv_remote.samsung.SamsungDiscovery;

public final class DiscoveryCheckTask implements Runnable {

    public final SamsungDiscovery discovery;

    public DiscoveryCheckTask(SamsungDiscovery discovery) {
        this.discovery = discovery;
    }

    public void run() {
        SamsungDiscovery d = discovery;
        d.binding.scanProgress.setVisibility(8);
        d.binding.scanStatus.setVisibility(8);
        if (AppUtils.isNetworkConnected(d)) {
            d.prefs.getClass();
            // The checklist opens only if it is not yet marked shown and the Fb flag, which
            // defaults to true, holds. Setting the flag before starting the screen makes later
            // runs show the info view.
            if (ThemePrefs.prefs.getBoolean("setIsSamsungCheckListShown", false) ||
                    !ThemePrefs.prefs.getBoolean("setIsSamsungCheckListShownFb", true)) {
                d.binding.infoView.setVisibility(0);
            } else {
                d.prefs.getClass();
                ThemePrefs.prefs.edit().putBoolean("setIsSamsungCheckListShown", true).apply();
                d.startActivity(new Intent(d, CheckListScreen.class));
            }
        }
        if (d.checkTask != null && d.handler != null) {
            d.handler.postDelayed(d.checkTask, 8000);
        }
    }
}
