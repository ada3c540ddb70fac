package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "RCA-2" of RCA_Models: an IR pad with that model's codes.
 */
public class Rca2Fragment extends IrPadFragment {
    public Rca2Fragment() {
        super("RCA", "RCA-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogFifthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Rca2DismissAndOpenTvListClick(this, dialog);
    }
}
