package app.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.helpers.ThemePrefs;

public final class FrameSetTypeAdapter {
    /**
     * The applied theme's header image ("setChBG"); null when the file is missing or unreadable.
     */
    public static Bitmap loadBitmapFile(ThemePrefs preferences) {
        return BitmapFactory.decodeFile(ThemePrefs.getChBackground());
    }
}
