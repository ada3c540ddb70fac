/*
 * Gives IrPadFragment the brand "Alba" and model "ALBA-1", and builds the three listeners it asks
 * for, each bound to the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ALBA-1" of ALBA_MODELS: an IR pad with that model's codes.
 */
public class Alba1Fragment extends IrPadFragment {
    public Alba1Fragment() {
        super("Alba", "ALBA-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserA(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // This opener finishes IRTvListScreen.prefs, whereas the Akai openers finish
        // IRTvListScreen.activity.
        return new Alba1OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Alba1ResourceIntentSender(this, dialog);
    }
}
