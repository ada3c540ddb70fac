/*
 * Sets up the NIKO-1 IR pad under the "Niko" name; each listener it returns is given the dialog
 * passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NIKO-1" of Niko_TV_Models: an IR pad with that model's codes.
 */
public class Niko1Fragment extends IrPadFragment {
    public Niko1Fragment() {
        super("Niko", "NIKO-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogEighthListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Calls AdManager.getInstance() and requires an AppCompatActivity host before opening
        // UniversalTvList.
        return new Niko1TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts reload_purchase_status locally, then dismisses.
        return new Niko1SendBroadcastListener(this, dialog);
    }
}
