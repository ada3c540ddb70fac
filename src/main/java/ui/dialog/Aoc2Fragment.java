/*
 * Gives IrPadFragment the brand "AOC" and model "AOC-2", and builds the three listeners it asks
 * for, each bound to the dialog passed in.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "AOC-2" of AOC_MODELS: an IR pad with that model's codes.
 */
public class Aoc2Fragment extends IrPadFragment {
    public Aoc2Fragment() {
        super("AOC", "AOC-2");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DialogDismisserE(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // Unlike the AOC-1 opener, this one skips the AdManager call and the AppCompatActivity
        // cast.
        return new Aoc2TvListAnimOpener(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Aoc2ResourceIntentSender(this, dialog);
    }
}
