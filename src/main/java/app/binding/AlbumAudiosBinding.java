/*
 * Inflates album_audios and looks up the grid, progress bar and empty view by id, keeping them
 * with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;

/**
 * List page of the browsers (layout album_audios): a grid with a progress bar and an empty view.
 */
public final class AlbumAudiosBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final View emptyView;

    public AlbumAudiosBinding(View root, RecyclerView recyclerView, ProgressBar progressBar, View emptyView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
    }

    public static AlbumAudiosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent itself, so root is then the parent and
        // the lookups search its whole tree.
        View view = inflater.inflate(R.layout.album_audios, parent, attachToParent);
        // findViewById returns null for an id it cannot find; nothing here checks, so such a field
        // is null.
        return new AlbumAudiosBinding(view, view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.progress_bar), view.findViewById(R.id.empty_view));
    }
}
