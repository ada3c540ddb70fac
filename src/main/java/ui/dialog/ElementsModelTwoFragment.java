package ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Tab "ELEMENTS-2" of Elements_Models: an IR pad with that model's codes.
 */
public class ElementsModelTwoFragment extends IrPadFragment {
    public ElementsModelTwoFragment() {
        super("Element", "ELEMENTS-2");
    }

    @Override
    protected View.OnClickListener nextListener(Dialog dialog) {
        return new OpenTvListFromMenuClick(this, dialog);
    }
}
