/*
 * Sets up the OLEVIA-1 IR pad under the "Olevia" name; each listener it returns is given the
 * dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "OLEVIA-1" of Olevia_TV_Models: an IR pad with that model's codes.
 */
public class Olevia1Fragment extends IrPadFragment {
    public Olevia1Fragment() {
        super("Olevia", "OLEVIA-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogTenthListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Dismisses, calls AdManager.getInstance(), then casts the host to AppCompatActivity,
        // which throws for other activity types.
        return new Olevia1TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts reload_purchase_status locally, then dismisses.
        return new Olevia1SendBroadcastListener(this, dialog);
    }
}
