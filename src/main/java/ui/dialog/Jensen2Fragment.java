/*
 * Same pad as JENSEN-1, but it loads the "JENSEN-2" codes and binds its own no-IR dialog
 * listeners.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "JENSEN-2" of Jensen_Models: an IR pad with that model's codes.
 */
public class Jensen2Fragment extends IrPadFragment {
    public Jensen2Fragment() {
        super("Jensen", "JENSEN-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogListener62(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // After starting UniversalTvList, the listener finishes IRTvListScreen.prefs if non-null,
        // then the host activity.
        return new Jensen2OpenTvListDismissListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Jensen2SendIntentDismissListener(this, dialog);
    }
}
