/*
 * IR pad tab for Haier model "HAIER-2" that returns its own close, next and exit click listeners
 * for the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "HAIER-2" of Haier_Models: an IR pad with that model's codes.
 */
public class Haier2Fragment extends IrPadFragment {
    public Haier2Fragment() {
        super("Haier", "HAIER-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener22(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Unlike the HAIER-1 tab, this next listener makes no AdManager call and no
        // AppCompatActivity cast before opening UniversalTvList.
        return new Haier2OpenTvListAnimatedListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Haier2SendIntentDismissListener(this, dialog);
    }
}
