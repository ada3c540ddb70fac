/*
 * Sets up the NEXT_STB-1 IR pad under the "NEXT STB" name and wires its dialog buttons to
 * listeners holding this fragment.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NEXT_STB-1" of Next_STB_Models: an IR pad with that model's codes.
 */
public class NextStb1Fragment extends IrPadFragment {
    public NextStb1Fragment() {
        super("NEXT STB", "NEXT_STB-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogFourthListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Dismisses, calls AdManager.e(), then casts the host activity to AppCompatActivity, which
        // throws for other activity types.
        return new NextStb1TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new NextStb1SendBroadcastListener(this, dialog);
    }
}
