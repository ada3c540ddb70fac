/*
 * Configures an IrPadFragment for brand "Changhong" and model "CHANGHONG-1", and supplies new
 * close, next and exit listeners, each bound to the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "CHANGHONG-1" of Changhong_Models: an IR pad with that model's codes.
 */
public class Changhong1Fragment extends IrPadFragment {
    public Changhong1Fragment() {
        super("Changhong", "CHANGHONG-1");
    }

    @Override
    protected View.OnClickListener closeListener(Dialog dialog) {
        return new DismissDialogClick3(dialog);
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        // The opener casts getActivity() to AppCompatActivity, so a host activity of any other
        // type throws on click.
        return new Changhong1OpenTvListClick(this, dialog);
    }

    @Override
    protected View.OnClickListener exitListener(Dialog dialog) {
        return new Changhong1SendRemoteIntentClick(this, dialog);
    }
}
