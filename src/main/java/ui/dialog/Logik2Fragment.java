/*
 * Loads the "Logik"/"LOGIK-2" codes into the shared IR pad and overrides the no-IR dialog's three
 * button listeners.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "LOGIK-2" of Logik_Models: an IR pad with that model's codes.
 */
public class Logik2Fragment extends IrPadFragment {
    public Logik2Fragment() {
        super("Logik", "LOGIK-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        // Close goes to DismissDialogListener82 rather than the base lambda that only dismisses.
        return new DismissDialogListener82(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Logik2OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Logik2SendIntentDismissListener(this, dialog);
    }
}
