package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "SEG-2" of SEG_MODELS: an IR pad with that model's codes.
 */
public class Seg2Fragment extends IrPadFragment {
    public Seg2Fragment() {
        super("SEG", "SEG-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogSeventhClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Seg2DismissAndOpenTvListClick(this, dialog);
    }
}
