/*
 * Inflates album_item without attaching it and binds the name label, image and the cell's own
 * progress bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldenix.tv_remote.R;

/**
 * Album or artist cell of the audio grids (layout album_item).
 */
public final class AlbumItemBinding {
    public final RelativeLayout root;
    public final TextView albumName;
    public final ImageView iv;
    public final ProgressBar progressItem;

    public AlbumItemBinding(RelativeLayout root, TextView albumName, ImageView iv, ProgressBar progressItem) {
        this.root = root;
        this.albumName = albumName;
        this.iv = iv;
        this.progressItem = progressItem;
    }

    public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the cell view itself is returned, and parent only supplies its
        // layout params.
        View view = inflater.inflate(R.layout.album_item, parent, false);
        // The cast throws ClassCastException unless album_item's root is a RelativeLayout;
        // children not found by id are left null.
        return new AlbumItemBinding((RelativeLayout) view, view.findViewById(R.id.album_name),
                view.findViewById(R.id.iv), view.findViewById(R.id.progress_item));
    }
}
