package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SINOTEC-1" of SINOTEC_MODELS: an IR pad with that model's codes.
 */
public class Sinotec1Fragment extends IrPadFragment {
    public Sinotec1Fragment() {
        super("Sinotec", "SINOTEC-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogEighthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Sinotec1DismissAndOpenTvListClick(this, dialog);
    }
}
