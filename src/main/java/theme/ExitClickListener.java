package theme;

import android.app.Dialog;
import android.view.View;

/**
 * kind 1: a dialog's cancel button closes it.
 */
public class ExitClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public ExitClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) ((Dialog) target).dismiss();
    }
}
