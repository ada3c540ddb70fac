/*
 * IR pad tab for "Mascom"/"MASCOM-1"; each override returns a new listener per dialog, holding
 * that dialog and, for next and exit, this fragment.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "MASCOM-1" of Mascom_Models: an IR pad with that model's codes.
 */
public class Mascom1Fragment extends IrPadFragment {
    public Mascom1Fragment() {
        super("Mascom", "MASCOM-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener92(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Mascom1OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Exit broadcasts refresh_IP, where the base class broadcasts close_ir_models_action.
        return new Mascom1SendIntentDismissListener(this, dialog);
    }
}
