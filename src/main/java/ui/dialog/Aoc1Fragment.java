/*
 * Gives IrPadFragment the brand "AOC" and model "AOC-1", and builds the three listeners it asks
 * for, each bound to the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "AOC-1" of AOC_MODELS: an IR pad with that model's codes.
 */
public class Aoc1Fragment extends IrPadFragment {
    public Aoc1Fragment() {
        super("AOC", "AOC-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserD(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Next dismisses the dialog, opens UniversalTvList and finishes the screens behind it.
        return new Aoc1TvListOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Aoc1ResourceIntentSender(this, dialog);
    }
}
