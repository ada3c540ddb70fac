/*
 * IR pad tab for Funai model "FUNAI-1" with its own close, next and exit click listeners built on
 * the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "FUNAI-1" of Funai_Models: an IR pad with that model's codes.
 */
public class FunaiModelFragment extends IrPadFragment {
    public FunaiModelFragment() {
        super("Funai", "FUNAI-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener110(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Finishes IRTvListScreen.prefs, not IRTvListScreen.activity, when it is set, after
        // starting UniversalTvList and before finishing the host.
        return new FunaiModelOpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new FunaiModelSendIntentDismissListener(this, dialog);
    }
}
