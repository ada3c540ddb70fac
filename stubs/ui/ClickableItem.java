// Stand-in for a library clickable item (the library branch of app/discovery/callbacks/FaqClickListener; no job reaches it).
package ui;

import android.view.View;

public class ClickableItem {
    public static void handleClick(ClickableItem item, View view) {
    }
}
