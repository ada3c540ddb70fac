/*
 * On click, dismisses the dialog passed in at construction; the clicked view is ignored.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener32 implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener32(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
