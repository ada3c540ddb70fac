/*
 * Configures an IrPadFragment for brand "Daewoo" and model "DAEWOO-2", and builds fresh close,
 * next and exit listeners around the dialog it is passed.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "DAEWOO-2" of Daewoo_Models: an IR pad with that model's codes.
 */
public class Daewoo2Fragment extends IrPadFragment {
    public Daewoo2Fragment() {
        super("Daewoo", "DAEWOO-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick8(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Daewoo2OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // The fragment must still be attached when clicked, because the sender calls
        // getResources() on it.
        return new Daewoo2SendRemoteIntentClick(this, dialog);
    }
}
