// Stand-in for the drop-down view's selection helper (a library branch of ListActionClickListener, no job reaches it).
package app.selection;

import app.dropdown.DropdownView;

public final class SelectionUtils {
    public static void applySelection(DropdownView view, Object selection) {
        view.selection = selection;
    }
}
