/*
 * IR pad tab for Hyundai model "HYUNDAI-1" whose three overrides hand out click listeners, each
 * keeping the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "HYUNDAI-1" of Hyundai_Models: an IR pad with that model's codes.
 */
public class Hyundai1Fragment extends IrPadFragment {
    public Hyundai1Fragment() {
        super("Hyundai", "HYUNDAI-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener32(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Opens UniversalTvList, finishes IRTvListScreen.prefs when it is set, then finishes the
        // host, which must be attached to an AppCompatActivity.
        return new Hyundai1OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Hyundai1SendIntentDismissListener(this, dialog);
    }
}
