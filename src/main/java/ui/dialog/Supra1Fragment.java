package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SUPRA-1" of SUPRA_MODELS: an IR pad with that model's codes.
 */
public class Supra1Fragment extends IrPadFragment {
    public Supra1Fragment() {
        super("Supra", "SUPRA-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogTwelfthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Supra1DismissAndOpenTvListClick(this, dialog);
    }
}
