package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Views of item_photo, looked up by CastImagesAdapter; itemBg is the root, which shows the
 * selection background.
 */
public final class ItemPhotoBinding {
    public final RelativeLayout root;
    public final RelativeLayout itemBg;
    public final ImageView playIcon;
    public final ProgressBar progressItem;
    public final ImageView videosIvItem;

    public ItemPhotoBinding(RelativeLayout root, RelativeLayout itemBg, ImageView playIcon, ProgressBar progressItem, ImageView videosIvItem) {
        this.root = root;
        this.itemBg = itemBg;
        this.playIcon = playIcon;
        this.progressItem = progressItem;
        this.videosIvItem = videosIvItem;
    }
}
