package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ORION-1" of Orion_Models: an IR pad with that model's codes.
 */
public class HostActivityTvListFirst extends IrPadFragment {
    public HostActivityTvListFirst() {
        super("Orion", "ORION-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new TvListRedirectActivityFirstListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new SendShareIntentFirstClick(this, dialog);
    }
}
