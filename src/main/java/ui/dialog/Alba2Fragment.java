/*
 * Gives IrPadFragment the brand "Alba" and model "ALBA-2", and builds the three listeners it asks
 * for, each bound to the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ALBA-2" of ALBA_MODELS: an IR pad with that model's codes.
 */
public class Alba2Fragment extends IrPadFragment {
    public Alba2Fragment() {
        super("Alba", "ALBA-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserB(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Like the ALBA-1 opener, this finishes IRTvListScreen.prefs before the host activity.
        return new Alba2OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Alba2ResourceIntentSender(this, dialog);
    }
}
