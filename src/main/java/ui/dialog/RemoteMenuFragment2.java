package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "GRUNDIG-1" of Grundig_Models: an IR pad with that model's codes.
 */
public class RemoteMenuFragment2 extends IrPadFragment {
    public RemoteMenuFragment2() {
        super("Grundig", "GRUNDIG-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new OpenTvListClickMenu2(this, dialog);
    }
}
