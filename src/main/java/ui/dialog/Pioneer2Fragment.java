package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PIONEER-2" of Pioneer_Models: an IR pad with that model's codes.
 */
public class Pioneer2Fragment extends IrPadFragment {
    public Pioneer2Fragment() {
        super("Pioneer", "PIONEER-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogThirdClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Pioneer2DismissAndOpenTvListClick(this, dialog);
    }
}
