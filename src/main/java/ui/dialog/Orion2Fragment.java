package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ORION-2" of Orion_Models: an IR pad with that model's codes.
 */
public class Orion2Fragment extends IrPadFragment {
    public Orion2Fragment() {
        super("Orion", "ORION-2");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Orion2TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Orion2SendShareIntentClick(this, dialog);
    }
}
