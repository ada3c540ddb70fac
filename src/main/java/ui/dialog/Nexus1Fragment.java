/*
 * Sets up the NEXUS-1 IR pad under the "Nexus" name and supplies its dialog buttons' listeners.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NEXUS-1" of Nexus_TV_Models: an IR pad with that model's codes.
 */
public class Nexus1Fragment extends IrPadFragment {
    public Nexus1Fragment() {
        super("Nexus", "NEXUS-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogSixthListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Finishes this activity only after starting UniversalTvList; a host that is not an
        // AppCompatActivity throws before that.
        return new Nexus1TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Nexus1SendBroadcastListener(this, dialog);
    }
}
