/*
 * Gives IrPadFragment the brand "Akai" and model "AKAI-2", and builds the three listeners it asks
 * for, each bound to the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "AKAI-2" of Akai_Models: an IR pad with that model's codes.
 */
public class Akai2Fragment extends IrPadFragment {
    public Akai2Fragment() {
        super("Akai", "AKAI-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserG(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Unlike the AKAI-1 opener, this one skips the AdManager call and the AppCompatActivity
        // cast.
        return new Akai2TvListAnimOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Akai2ResourceIntentSender(this, dialog);
    }
}
