/*
 * Supplies the IR pad for the PIONEER-1 model, with its own close, next and exit click handlers.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PIONEER-1" of Pioneer_Models: an IR pad with that model's codes.
 */
public class Pioneer1Fragment extends IrPadFragment {
    public Pioneer1Fragment() {
        super("Pioneer", "PIONEER-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogSecondClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Dismisses the dialog, starts UniversalTvList, then finishes the IRTvListScreen instance
        // if one is set, and finally the host activity.
        return new Pioneer1DismissAndOpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Pioneer1SendShareIntentClick(this, dialog);
    }
}
