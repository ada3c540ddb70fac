/*
 * Gives IrPadFragment the brand "Apex" and model "APEX-1", and builds the three listeners it asks
 * for, each bound to the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "APEX-1" of Apex_Models: an IR pad with that model's codes.
 */
public class Apex1Fragment extends IrPadFragment {
    public Apex1Fragment() {
        super("Apex", "APEX-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserH(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Apex1TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Exit broadcasts the IR packet action locally, then dismisses the dialog.
        return new Apex1ResourceIntentSender(this, dialog);
    }
}
