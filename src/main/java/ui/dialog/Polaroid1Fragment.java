package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "POLAROID-1" of POLAROID_Models: an IR pad with that model's codes.
 */
public class Polaroid1Fragment extends IrPadFragment {
    public Polaroid1Fragment() {
        super("Polaroid", "POLAROID-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Polaroid1TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Polaroid1SendShareIntentClick(this, dialog);
    }
}
