/*
 * IR pad tab for Haier model "HAIER-1" that replaces the close, next and exit click listeners,
 * each bound to the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "HAIER-1" of Haier_Models: an IR pad with that model's codes.
 */
public class Haier1Fragment extends IrPadFragment {
    public Haier1Fragment() {
        super("Haier", "HAIER-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener02(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Haier1OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts the refresh_IP resource text locally through the fragment's context field
        // before dismissing the dialog.
        return new Haier1SendIntentDismissListener(this, dialog);
    }
}
