/*
 * Sets up the NEXUS-2 IR pad and supplies listeners for its dialog, each built around the dialog
 * passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NEXUS-2" of Nexus_TV_Models: an IR pad with that model's codes.
 */
public class Nexus2Fragment extends IrPadFragment {
    public Nexus2Fragment() {
        super("Nexus", "NEXUS-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogSeventhListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Dismisses before finishing anything, then swaps this activity and any recorded IR list
        // screen for UniversalTvList, with no ad call.
        return new Nexus2TvListRedirectWithAnimationListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Nexus2SendBroadcastListener(this, dialog);
    }
}
