package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PHILCO-2" of PHILCO_MODELS: an IR pad with that model's codes.
 */
public class Philco2Fragment extends IrPadFragment {
    public Philco2Fragment() {
        super("Philco", "PHILCO-2");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Philco2TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Philco2SendShareIntentClick(this, dialog);
    }
}
