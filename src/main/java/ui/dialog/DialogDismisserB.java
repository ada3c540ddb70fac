/*
 * Click handler that only dismisses the dialog given to its constructor, whichever view was
 * tapped.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogDismisserB implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismisserB(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        dialog.dismiss();
    }
}
