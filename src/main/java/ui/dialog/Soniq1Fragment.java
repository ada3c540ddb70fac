package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SONIQ-1" of SONIQ_MODELS: an IR pad with that model's codes.
 */
public class Soniq1Fragment extends IrPadFragment {
    public Soniq1Fragment() {
        super("Soniq", "SONIQ-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogTenthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Soniq1DismissAndOpenTvListClick(this, dialog);
    }
}
