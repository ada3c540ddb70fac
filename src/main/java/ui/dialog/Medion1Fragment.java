package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "MEDION-1" of Medion_TV_Models: an IR pad with that model's codes.
 */
public class Medion1Fragment extends IrPadFragment {
    public Medion1Fragment() {
        super("Medion TV", "MEDION-1");
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Medion1SendIntentDismissListener(this, dialog);
    }
}
