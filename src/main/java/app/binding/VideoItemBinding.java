/*
 * Wraps one inflated grid cell with its play icon, progress bar and thumbnail, so an adapter can
 * bind them without lookups. The two-argument inflate calls the three-argument form with
 * attachToParent false. Passing parent still lets the root's layout params be resolved against it,
 * and attaching the view is left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.beldenix.tv_remote.R;

/**
 * Thumbnail cell of the photo and video grids (layout item_photo).
 */
public final class VideoItemBinding {
    public final RelativeLayout root;
    public final ImageView playIcon;
    public final ProgressBar progressItem;
    public final ImageView videosIvItem;

    public VideoItemBinding(RelativeLayout root, ImageView playIcon, ProgressBar progressItem, ImageView videosIvItem) {
        this.root = root;
        this.playIcon = playIcon;
        this.progressItem = progressItem;
        this.videosIvItem = videosIvItem;
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_photo, parent, attachToParent);
        // The view returned by inflate must be a RelativeLayout for this cast; a child id missing
        // from the layout gives a null field rather than an exception.
        return new VideoItemBinding((RelativeLayout) view, view.findViewById(R.id.play_icon),
                view.findViewById(R.id.progress_item), view.findViewById(R.id.videos_iv_item));
    }
}
