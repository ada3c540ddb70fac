package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "PRIMA-2" of PRIMA_MODELS: an IR pad with that model's codes.
 */
public class Prima2Fragment extends IrPadFragment {
    public Prima2Fragment() {
        super("Prima", "PRIMA-2");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new Prima2TvListRedirectListener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Prima2SendShareIntentClick(this, dialog);
    }
}
