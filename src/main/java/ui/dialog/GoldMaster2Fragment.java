package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "GOLDMASTER-2" of GOLD_MASTER_STB_Models: an IR pad with that model's codes.
 */
public class GoldMaster2Fragment extends IrPadFragment {
    public GoldMaster2Fragment() {
        super("GoldMaster STB", "GOLDMASTER-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick(dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new GoldMaster2SendRemoteIntentClick(this, dialog);
    }
}
