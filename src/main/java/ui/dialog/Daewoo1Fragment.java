/*
 * Configures an IrPadFragment for brand "Daewoo" and model "DAEWOO-1", and supplies new close,
 * next and exit listeners, each bound to the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "DAEWOO-1" of Daewoo_Models: an IR pad with that model's codes.
 */
public class Daewoo1Fragment extends IrPadFragment {
    public Daewoo1Fragment() {
        super("Daewoo", "DAEWOO-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick7(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // The opener skips finishing IRTvListScreen.activity when that static field is null, but
        // always finishes the host activity.
        return new Daewoo1OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Daewoo1SendRemoteIntentClick(this, dialog);
    }
}
