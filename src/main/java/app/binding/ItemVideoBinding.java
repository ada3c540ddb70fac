/*
 * Holds one playlist row's views as final fields filled once by the constructor. The two ImageView
 * parameters, playIcon and videosIvItem, share a type, so passing them in the wrong order still
 * compiles.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_video, a playlist row, looked up by VideoAdapter.
 */
public final class ItemVideoBinding {
    public final ConstraintLayout root;
    public final ImageView playIcon;
    public final ProgressBar progressItem;
    public final TextView tvVideoTitle;
    public final ImageView videosIvItem;

    public ItemVideoBinding(ConstraintLayout root, ImageView playIcon, ProgressBar progressItem, TextView tvVideoTitle, ImageView videosIvItem) {
        this.root = root;
        this.playIcon = playIcon;
        this.progressItem = progressItem;
        this.tvVideoTitle = tvVideoTitle;
        this.videosIvItem = videosIvItem;
    }
}
