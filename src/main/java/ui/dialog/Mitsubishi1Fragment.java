package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "MITSUBISHI-1" of Mitsubishi_TV: an IR pad with that model's codes.
 */
public class Mitsubishi1Fragment extends IrPadFragment {
    public Mitsubishi1Fragment() {
        super("Mitsubishi", "MITSUBISHI-1");
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Mitsubishi1SendIntentDismissListener(this, dialog);
    }
}
