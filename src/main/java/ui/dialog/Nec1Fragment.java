/*
 * Sets up the NEC-1 IR pad and gives its dialog buttons listeners built from this fragment and the
 * dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NEC-1" of NEC_Models: an IR pad with that model's codes.
 */
public class Nec1Fragment extends IrPadFragment {
    public Nec1Fragment() {
        super("NEC", "NEC-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogSecondListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Closes the dialog, opens UniversalTvList, then finishes this activity and any recorded
        // IR list screen.
        return new Nec1TvListAnimOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Sends the reload_purchase_status action locally before dismissing.
        return new Nec1SendBroadcastListener(this, dialog);
    }
}
