/*
 * Configures an IrPadFragment for brand "Durabrand" and model "DURABRAND-2", and creates fresh
 * close, next and exit listeners around the dialog it receives.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "DURABRAND-2" of DURA_BRAND_Models: an IR pad with that model's codes.
 */
public class Durabrand2Fragment extends IrPadFragment {
    public Durabrand2Fragment() {
        super("Durabrand", "DURABRAND-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick6(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Durabrand2OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Unlike the close listener, which gets only the dialog, this listener also receives this
        // fragment.
        return new Durabrand2SendRemoteIntentClick(this, dialog);
    }
}
