package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "POLAROID-2" of POLAROID_Models: an IR pad with that model's codes.
 */
public class Polaroid2Fragment extends IrPadFragment {
    public Polaroid2Fragment() {
        super("Polaroid", "POLAROID-2");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Polaroid2TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Polaroid2SendShareIntentClick(this, dialog);
    }
}
