/*
 * Configures an IrPadFragment for brand "Apex" and model "APEX-2", and supplies its close, next
 * and exit listeners, each newly built around the dialog it is given.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "APEX-2" of Apex_Models: an IR pad with that model's codes.
 */
public class Apex2Fragment extends IrPadFragment {
    public Apex2Fragment() {
        super("Apex", "APEX-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserI(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Apex2TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // On click, this sender broadcasts the resource action locally through host.host, then
        // dismisses the dialog.
        return new Apex2ResourceIntentSender(this, dialog);
    }
}
