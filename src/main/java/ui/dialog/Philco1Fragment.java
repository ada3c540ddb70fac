package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PHILCO-1" of PHILCO_MODELS: an IR pad with that model's codes.
 */
public class Philco1Fragment extends IrPadFragment {
    public Philco1Fragment() {
        super("Philco", "PHILCO-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Philco1TvListRedirectWithAnimationListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Philco1SendShareIntentClick(this, dialog);
    }
}
