package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ORION-1" of Orion_Models: an IR pad with that model's codes.
 */
public class Orion1Fragment extends IrPadFragment {
    public Orion1Fragment() {
        super("Orion", "ORION-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Orion1TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Orion1SendShareIntentClick(this, dialog);
    }
}
