/*
 * Configures an IrPadFragment for brand "Durabrand" and model "DURABRAND-1", and supplies new
 * close, next and exit listeners, each bound to the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "DURABRAND-1" of DURA_BRAND_Models: an IR pad with that model's codes.
 */
public class Durabrand1Fragment extends IrPadFragment {
    public Durabrand1Fragment() {
        super("Durabrand", "DURABRAND-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick5(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Durabrand1OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // The sender broadcasts with host.activity as context and only then dismisses the dialog,
        // so if the send throws, the dialog stays shown.
        return new Durabrand1SendRemoteIntentClick(this, dialog);
    }
}
