/*
 * Click listener that only dismisses the dialog passed to its constructor, leaving all other state
 * untouched.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClick6 implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogClick6(Dialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
