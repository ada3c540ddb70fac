package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "MEDION-2" of Medion_TV_Models: an IR pad with that model's codes.
 */
public class Medion2Fragment extends IrPadFragment {
    public Medion2Fragment() {
        super("Medion TV", "MEDION-2");
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Medion2SendIntentDismissListener(this, dialog);
    }
}
