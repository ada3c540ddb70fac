/*
 * IR pad tab for "Logik"/"LOGIK-1" whose no-IR dialog buttons use Logik1-specific listeners in
 * place of the base lambdas.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "LOGIK-1" of Logik_Models: an IR pad with that model's codes.
 */
public class Logik1Fragment extends IrPadFragment {
    public Logik1Fragment() {
        super("Logik", "LOGIK-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener72(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Logik1OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Sends refresh_IP through the context field that onAttach sets, so the dialog must be
        // used while the fragment is attached.
        return new Logik1SendIntentDismissListener(this, dialog);
    }
}
