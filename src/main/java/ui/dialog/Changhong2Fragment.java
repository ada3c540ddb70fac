/*
 * Configures an IrPadFragment for brand "Changhong" and model "CHANGHONG-2", and creates fresh
 * close, next and exit listeners around the dialog it receives.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "CHANGHONG-2" of Changhong_Models: an IR pad with that model's codes.
 */
public class Changhong2Fragment extends IrPadFragment {
    public Changhong2Fragment() {
        super("Changhong", "CHANGHONG-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick4(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Changhong2OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // The sender takes its broadcast action from the close_ir_models_action string resource
        // and dismisses the dialog after sending.
        return new Changhong2SendRemoteIntentClick(this, dialog);
    }
}
