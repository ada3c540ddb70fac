/*
 * IR pad tab for Element model "ELEMENTS-1", overriding three click-listener factories of
 * IrPadFragment; each factory wraps the dialog it is given.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ELEMENTS-1" of Elements_Models: an IR pad with that model's codes.
 */
public class ElementsModelFragment extends IrPadFragment {
    public ElementsModelFragment() {
        super("Element", "ELEMENTS-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick1(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new ElementsModelOpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        // Broadcasts the close_ir_models_action resource text locally through the fragment's
        // activity field, then dismisses the dialog.
        return new ElementsModelSendRemoteIntentClick(this, dialog);
    }
}
