package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SINOTEC-2" of SINOTEC_MODELS: an IR pad with that model's codes.
 */
public class Sinotec2Fragment extends IrPadFragment {
    public Sinotec2Fragment() {
        super("Sinotec", "SINOTEC-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogNinthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Sinotec2DismissAndOpenTvListClick(this, dialog);
    }
}
