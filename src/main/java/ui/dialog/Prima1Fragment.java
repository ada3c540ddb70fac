package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PRIMA-1" of PRIMA_MODELS: an IR pad with that model's codes.
 */
public class Prima1Fragment extends IrPadFragment {
    public Prima1Fragment() {
        super("Prima", "PRIMA-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Prima1TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Prima1SendShareIntentClick(this, dialog);
    }
}
