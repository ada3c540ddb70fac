// Stand-in: the view named only by kind 2 of app.callbacks.LayoutRequestRunnable, which nothing reaches.
package widgets;

import android.content.Context;
import android.view.View;

public class LayoutView extends View {
    public LayoutView(Context context) {
        super(context);
    }
}
