/*
 * Handles clicks for two kinds of target, chosen by the kind given at construction. Kind 1
 * dismisses a Dialog, and kind 4 moves the Samsung screen to its remote destination; other kinds
 * do nothing. The target is cast to the type its kind expects.
 */
package theme;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.NavController;

import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen;

/**
 * kind 1: a dialog's cancel button closes it. kind 4: the Samsung screen's remote tab.
 */
public class ExitClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public ExitClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) ((Dialog) target).dismiss();
        else if (kind == 4) {
            // The Samsung screen's remote tab.
            SamsungNewFlowScreen s = (SamsungNewFlowScreen) target;
            NavController nav = s.getNavController();
            // Returns without tinting or navigating when there is no controller or the current
            // destination is samsungHomeScreen.
            if (nav == null || (nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.samsungHomeScreen)) return;
            // The remote tab is tinted before navigating.
            s.tintRemoteViews(s.getBinding().remoteIcon, s.getBinding().remoteText);
            nav.navigate(R.id.nav_samsung_remote);
        }
    }
}
