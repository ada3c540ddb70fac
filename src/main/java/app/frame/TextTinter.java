package app.frame;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class TextTinter {
    /**
     * Colours a fragment's label with a colour resource.
     */
    public static void tint(Fragment fragment, int colorRes, TextView view) {
        view.setTextColor(fragment.getResources().getColor(colorRes));
    }
}
