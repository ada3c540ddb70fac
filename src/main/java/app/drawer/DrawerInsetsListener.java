/*
 * Forwards the window insets applied to a drawer layout to its children, then consumes the system
 * window insets.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

    public DrawerInsetsListener() {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        DrawerLayout layout = (DrawerLayout) v;
        // True only when the top system inset is above zero.
        boolean topInsetsChanged = insets.getSystemWindowInsetTop() > 0;
        layout.setChildInsets(insets, topInsetsChanged);
        return insets.consumeSystemWindowInsets();
    }
}
