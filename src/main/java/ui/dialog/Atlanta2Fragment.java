/*
 * Configures an IrPadFragment for brand "Atlanta DTH/STB" and model "ATLANTA-2", creating fresh
 * close, next and exit listeners bound to the dialog it receives.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ATLANTA-2" of Atlanta_DTH_STB_Models: an IR pad with that model's codes.
 */
public class Atlanta2Fragment extends IrPadFragment {
    public Atlanta2Fragment() {
        super("Atlanta DTH/STB", "ATLANTA-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserK(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Atlanta2TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // The sender needs this fragment for its resources and for its host field, which is the
        // context of the local broadcast sent before the dialog closes.
        return new Atlanta2ResourceIntentSender(this, dialog);
    }
}
