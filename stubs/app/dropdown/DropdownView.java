// Stand-in for a library drop-down view (its popup and current selection; a library branch of ListActionClickListener, no job reaches it).
package app.dropdown;

import android.widget.ListPopupWindow;

public class DropdownView {
    public Object selection;
    public ListPopupWindow popup;
}
