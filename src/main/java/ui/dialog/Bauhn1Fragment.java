/*
 * Configures an IrPadFragment for brand "Bauhn" and model "BAUHN-1", and supplies new close, next
 * and exit listeners, each bound to the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "BAUHN-1" of Bauhn_Models: an IR pad with that model's codes.
 */
public class Bauhn1Fragment extends IrPadFragment {
    public Bauhn1Fragment() {
        super("Bauhn", "BAUHN-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick0(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Bauhn1OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // The sender uses host.activity as the broadcast context, so that field must be set before
        // the button is clicked.
        return new Bauhn1SendRemoteIntentClick(this, dialog);
    }
}
