/*
 * Supplies the IR pad for the PALSONIC-2 model, overriding the close, next and exit click
 * handlers. Next dismisses the dialog and swaps to UniversalTvList; exit broadcasts the
 * close-models action locally, then dismisses the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PALSONIC-2" of Palsonic_Models: an IR pad with that model's codes.
 */
public class Palsonic2Fragment extends IrPadFragment {
    public Palsonic2Fragment() {
        super("Palsonic", "PALSONIC-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogFirstClick(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Palsonic2DismissAndOpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Palsonic2SendShareIntentClick(this, dialog);
    }
}
