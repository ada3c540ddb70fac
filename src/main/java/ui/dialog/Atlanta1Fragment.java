/*
 * Configures an IrPadFragment for brand "Atlanta DTH/STB" and model "ATLANTA-1", returning a new
 * listener on each call for the dialog's close, next and exit buttons.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ATLANTA-1" of Atlanta_DTH_STB_Models: an IR pad with that model's codes.
 */
public class Atlanta1Fragment extends IrPadFragment {
    public Atlanta1Fragment() {
        super("Atlanta DTH/STB", "ATLANTA-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserJ(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // The opener gets this fragment because it uses the fragment's activity both to start
        // UniversalTvList and then to finish it.
        return new Atlanta1TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Atlanta1ResourceIntentSender(this, dialog);
    }
}
