package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "GOLDSTAR-2" of GOLD_STAR_MODELS: an IR pad with that model's codes.
 */
public class GoldStar2Fragment extends IrPadFragment {
    public GoldStar2Fragment() {
        super("GoldStar", "GOLDSTAR-2");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new GoldStar2OpenTvListClick(this, dialog);
    }
}
