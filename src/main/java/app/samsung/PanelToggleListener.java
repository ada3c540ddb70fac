/*
 * Each click swaps which of the remote screen's two panels is shown.
 */
package app.samsung;

import android.view.View;

import com.beldenix.tv_remote.samsung.SamsungRemoteScreen;

public final class PanelToggleListener implements View.OnClickListener {

    public final SamsungRemoteScreen screen;

    public PanelToggleListener(SamsungRemoteScreen screen) {
        this.screen = screen;
    }

    public void onClick(View v) {
        SamsungRemoteScreen s = screen;
        // 0 is View.VISIBLE and 8 is View.GONE. Any state other than a visible main panel,
        // including both panels hidden, ends with the main panel shown.
        if (s.mainPanel.getVisibility() == 0) {
            s.mainPanel.setVisibility(8);
            s.extraPanel.setVisibility(0);
            return;
        }
        s.extraPanel.setVisibility(8);
        s.mainPanel.setVisibility(0);
    }
}
