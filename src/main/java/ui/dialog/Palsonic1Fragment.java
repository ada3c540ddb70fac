package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PALSONIC-1" of Palsonic_Models: an IR pad with that model's codes.
 */
public class Palsonic1Fragment extends IrPadFragment {
    public Palsonic1Fragment() {
        super("Palsonic", "PALSONIC-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Palsonic1TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Palsonic1SendShareIntentClick(this, dialog);
    }
}
