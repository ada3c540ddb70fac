/*
 * IR pad tab for "Mascom"/"MASCOM-2", sharing IrPadFragment's layout and key binding and differing
 * only in its codes and dialog listeners.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "MASCOM-2" of Mascom_Models: an IR pad with that model's codes.
 */
public class Mascom2Fragment extends IrPadFragment {
    public Mascom2Fragment() {
        super("Mascom", "MASCOM-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        // Close uses DismissDialogListenerL instead of the base lambda that just dismisses.
        return new DismissDialogListenerL(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Mascom2OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Mascom2SendIntentDismissListener(this, dialog);
    }
}
