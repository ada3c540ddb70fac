/*
 * IR pad tab for Funai model "FUNAI-GENERIC" that supplies its own close, next and exit click
 * listeners, each holding the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "FUNAI-GENERIC" of Funai_Models: an IR pad with that model's codes.
 */
public class FunaiGenericFragment extends IrPadFragment {
    public FunaiGenericFragment() {
        super("Funai", "FUNAI-GENERIC");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserC(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new FunaiGenericTvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts the IR_PACKET_RECEIVED_INTENT resource text locally through the fragment's
        // host field, then dismisses the dialog.
        return new FunaiGenericResourceIntentSender(this, dialog);
    }
}
