package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SEG-1" of SEG_MODELS: an IR pad with that model's codes.
 */
public class Seg1Fragment extends IrPadFragment {
    public Seg1Fragment() {
        super("SEG", "SEG-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogSixthClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Seg1DismissAndOpenTvListClick(this, dialog);
    }
}
