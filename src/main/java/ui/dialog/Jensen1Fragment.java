/*
 * IR pad tab fed by the "Jensen"/"JENSEN-1" codes; showSwitchDialog calls the three overrides
 * below each time it builds the no-IR dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "JENSEN-1" of Jensen_Models: an IR pad with that model's codes.
 */
public class Jensen1Fragment extends IrPadFragment {
    public Jensen1Fragment() {
        // Both strings reach IrCodeLoader.load as brand and model when onCreateView runs.
        super("Jensen", "JENSEN-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener52(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Jensen1OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Jensen1SendIntentDismissListener(this, dialog);
    }
}
