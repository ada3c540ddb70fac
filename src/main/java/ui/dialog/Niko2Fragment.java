/*
 * Sets up the NIKO-2 IR pad under the "Niko" name; each listener it returns is given the dialog
 * passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NIKO-2" of Niko_TV_Models: an IR pad with that model's codes.
 */
public class Niko2Fragment extends IrPadFragment {
    public Niko2Fragment() {
        super("Niko", "NIKO-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogNinthListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Calls AdManager.getInstance() and requires an AppCompatActivity host before opening
        // UniversalTvList.
        return new Niko2TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts reload_purchase_status locally, then dismisses.
        return new Niko2SendBroadcastListener(this, dialog);
    }
}
