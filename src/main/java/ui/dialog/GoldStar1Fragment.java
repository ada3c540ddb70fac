package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "GOLDSTAR-1" of GOLD_STAR_MODELS: an IR pad with that model's codes.
 */
public class GoldStar1Fragment extends IrPadFragment {
    public GoldStar1Fragment() {
        super("GoldStar", "GOLDSTAR-1");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new GoldStar1OpenTvListClick(this, dialog);
    }
}
