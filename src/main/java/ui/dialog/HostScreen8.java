package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "MEDION-2" of Medion_TV_Models: an IR pad with that model's codes.
 */
public class HostScreen8 extends IrPadFragment {
    public HostScreen8() {
        super("Medion TV", "MEDION-2");
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new SendIntentDismissListener8(this, dialog);
    }
}
