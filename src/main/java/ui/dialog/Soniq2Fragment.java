package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SONIQ-2" of SONIQ_MODELS: an IR pad with that model's codes.
 */
public class Soniq2Fragment extends IrPadFragment {
    public Soniq2Fragment() {
        super("Soniq", "SONIQ-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogEleventhClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Soniq2DismissAndOpenTvListClick(this, dialog);
    }
}
