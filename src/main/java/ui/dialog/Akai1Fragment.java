/*
 * Gives IrPadFragment the brand "Akai" and model "AKAI-1", and builds the three listeners it asks
 * for, each bound to the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "AKAI-1" of Akai_Models: an IR pad with that model's codes.
 */
public class Akai1Fragment extends IrPadFragment {
    public Akai1Fragment() {
        super("Akai", "AKAI-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserF(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Next opens UniversalTvList and finishes the screens behind it.
        return new Akai1TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Akai1ResourceIntentSender(this, dialog);
    }
}
