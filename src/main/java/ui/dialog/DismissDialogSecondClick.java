/*
 * Dismisses the Dialog passed to the constructor each time the view it listens to is clicked; the
 * clicked view is ignored.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogSecondClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogSecondClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
