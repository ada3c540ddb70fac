/*
 * Gives the IR pad the "Hyundai"/"HYUNDAI-2" code set and swaps in its own listeners for the no-IR
 * dialog's close, next and exit buttons.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "HYUNDAI-2" of Hyundai_Models: an IR pad with that model's codes.
 */
public class Hyundai2Fragment extends IrPadFragment {
    public Hyundai2Fragment() {
        super("Hyundai", "HYUNDAI-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener42(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Finishes IRTvListScreen.prefs when set, not IRTvListScreen.activity as the base listener
        // does.
        return new Hyundai2OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts refresh_IP where the base class broadcasts close_ir_models_action.
        return new Hyundai2SendIntentDismissListener(this, dialog);
    }
}
