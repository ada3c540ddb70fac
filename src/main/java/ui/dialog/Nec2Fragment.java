/*
 * Sets up the NEC-2 IR pad; its next button also calls AdManager and needs the host to be an
 * AppCompatActivity.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NEC-2" of NEC_Models: an IR pad with that model's codes.
 */
public class Nec2Fragment extends IrPadFragment {
    public Nec2Fragment() {
        super("NEC", "NEC-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogThirdListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // A host that is not an AppCompatActivity throws ClassCastException here after the dialog
        // is dismissed but before UniversalTvList starts.
        return new Nec2TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts reload_purchase_status locally, then dismisses.
        return new Nec2SendBroadcastListener(this, dialog);
    }
}
