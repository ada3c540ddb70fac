package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "GRUNDIG-2" of Grundig_Models: an IR pad with that model's codes.
 */
public class Grundig2Fragment extends IrPadFragment {
    public Grundig2Fragment() {
        super("Grundig", "GRUNDIG-2");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new OpenTvListWithAnimationClick(this, dialog);
    }
}
