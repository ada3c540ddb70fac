/*
 * Sets up the NEXT_STB-2 IR pad and gives each dialog button a listener for the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "NEXT_STB-2" of Next_STB_Models: an IR pad with that model's codes.
 */
public class NextStb2Fragment extends IrPadFragment {
    public NextStb2Fragment() {
        super("NEXT STB", "NEXT_STB-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogFifthListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Unlike the NEXT_STB-1 pad, this path makes no ad call and no AppCompatActivity cast
        // before opening UniversalTvList.
        return new NextStb2TvListAnimOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new NextStb2SendBroadcastListener(this, dialog);
    }
}
