package app.frame;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public final class ViewTinter {
    /**
     * Tints a fragment's image with a colour resource (see ImageThemeHelper).
     */
    public static void tint(Fragment fragment, int colorRes, ImageView view) {
        ImageThemeHelper.tintView(fragment.requireContext(), colorRes, view);
    }
}
