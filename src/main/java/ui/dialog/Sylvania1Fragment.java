package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SYLVANIA-1" of SYLVANIA_MODELS: an IR pad with that model's codes.
 */
public class Sylvania1Fragment extends IrPadFragment {
    public Sylvania1Fragment() {
        super("Sylvania", "SYLVANIA-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogThirteenthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Sylvania1DismissAndOpenTvListClick(this, dialog);
    }
}
