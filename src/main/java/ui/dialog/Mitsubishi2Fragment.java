/*
 * IR pad tab for "Mitsubishi"/"MITSUBISHI-2"; its exit button broadcasts reload_purchase_status
 * rather than refresh_IP or close_ir_models_action.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "MITSUBISHI-2" of Mitsubishi_TV: an IR pad with that model's codes.
 */
public class Mitsubishi2Fragment extends IrPadFragment {
    public Mitsubishi2Fragment() {
        super("Mitsubishi", "MITSUBISHI-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogFirstListener(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Mitsubishi2TvListAnimOpener replaces the base next lambda that opens UniversalTvList and
        // finishes the list screens.
        return new Mitsubishi2TvListAnimOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // The broadcast reads the context field set in onAttach, so the fragment must be attached
        // when exit is clicked.
        return new Mitsubishi2SendBroadcastListener(this, dialog);
    }
}
