package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "RCA-1" of RCA_Models: an IR pad with that model's codes.
 */
public class Rca1Fragment extends IrPadFragment {
    public Rca1Fragment() {
        super("RCA", "RCA-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogFourthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Rca1DismissAndOpenTvListClick(this, dialog);
    }
}
