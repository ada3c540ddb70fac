/*
 * Forwards a click to the remote screen's onBackPressed, so the view acts like the system back
 * button.
 */
package app.samsung;

import android.view.View;

import com.beldenix.tv_remote.samsung.SamsungRemoteScreen;

public final class BackButtonListener implements View.OnClickListener {

    public final SamsungRemoteScreen screen;

    public BackButtonListener(SamsungRemoteScreen screen) {
        this.screen = screen;
    }

    public void onClick(View v) {
        screen.onBackPressed();
    }
}
