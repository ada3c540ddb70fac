/*
 * Wraps an already inflated IPTV view. bind looks up five children and passes them, with the root
 * cast to ConstraintLayout, to the constructor, which stores them as final fields. The constructor
 * can also be called directly with views found some other way.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;

/**
 * Holds the views of layout fragment_iptv, bound to a view inflated elsewhere.
 */
public final class FragmentIptvBinding {
    public final ConstraintLayout root;
    public final TextView sourceTitle;
    public final TextView localPlaylistTitle;
    public final ImageView zoomButton;
    public final ConstraintLayout importButton;
    public final RecyclerView playlistRecycler;

    public FragmentIptvBinding(ConstraintLayout root, TextView sourceTitle, TextView localPlaylistTitle, ImageView zoomButton, ConstraintLayout importButton, RecyclerView playlistRecycler) {
        this.root = root;
        this.sourceTitle = sourceTitle;
        this.localPlaylistTitle = localPlaylistTitle;
        this.zoomButton = zoomButton;
        this.importButton = importButton;
        this.playlistRecycler = playlistRecycler;
    }

    /**
     * Casts view to ConstraintLayout, so any other root type throws ClassCastException. The child
     * lookups are not checked, so a missing id yields a null field.
     */
    public static FragmentIptvBinding bind(View view) {
        return new FragmentIptvBinding((ConstraintLayout) view, view.findViewById(R.id.sourceTitle), view.findViewById(R.id.localPlaylistTitle),
                view.findViewById(R.id.zoomButton), view.findViewById(R.id.importButton), view.findViewById(R.id.playlistRecycler));
    }
}
