package app.frame;

import android.content.Context;
import android.widget.ImageView;

public final class ImageThemeHelper {
    /**
     * Tints the image with a colour resource; an unknown colorRes makes getColor throw.
     */
    public static void tintView(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }
}
