/*
 * Configures an IrPadFragment for brand "Bauhn" and model "BAUHN-2", and builds fresh close, next
 * and exit listeners around the dialog it is passed.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "BAUHN-2" of Bauhn_Models: an IR pad with that model's codes.
 */
public class Bauhn2Fragment extends IrPadFragment {
    public Bauhn2Fragment() {
        super("Bauhn", "BAUHN-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick2(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // The opener dismisses the dialog first, then starts UniversalTvList and finishes the
        // hosting activity.
        return new Bauhn2OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Bauhn2SendRemoteIntentClick(this, dialog);
    }
}
