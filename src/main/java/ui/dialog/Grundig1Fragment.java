package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "GRUNDIG-1" of Grundig_Models: an IR pad with that model's codes.
 */
public class Grundig1Fragment extends IrPadFragment {
    public Grundig1Fragment() {
        super("Grundig", "GRUNDIG-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Grundig1OpenTvListClick(this, dialog);
    }
}
