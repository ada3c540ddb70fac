/*
 * IR pad tab for GoldMaster STB model "GOLDMASTER-1"; its three overrides return click listeners
 * that each keep the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "GOLDMASTER-1" of GOLD_MASTER_STB_Models: an IR pad with that model's codes.
 */
public class GoldMaster1Fragment extends IrPadFragment {
    public GoldMaster1Fragment() {
        super("GoldMaster STB", "GOLDMASTER-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick9(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new GoldMaster1OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Sends close_ir_models_action locally through the fragment's activity field, which must
        // be set, then dismisses the dialog.
        return new GoldMaster1SendRemoteIntentClick(this, dialog);
    }
}
