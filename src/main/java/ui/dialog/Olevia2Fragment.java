/*
 * Sets up the OLEVIA-2 IR pad under the "Olevia" name; each listener it returns is given the
 * dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "OLEVIA-2" of Olevia_TV_Models: an IR pad with that model's codes.
 */
public class Olevia2Fragment extends IrPadFragment {
    public Olevia2Fragment() {
        super("Olevia", "OLEVIA-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogEleventhListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Dismisses, calls AdManager.getInstance(), then casts the host to AppCompatActivity,
        // which throws for other activity types.
        return new Olevia2TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts reload_purchase_status locally, then dismisses.
        return new Olevia2SendBroadcastListener(this, dialog);
    }
}
