/*
 * Dismisses the Dialog passed to the constructor each time the view it listens to is clicked,
 * whichever view that is.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogThirteenthClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogThirteenthClick(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
