/*
 * Inflates all_photos and binds its pull-to-refresh root, grid, loading view and empty view by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldenix.tv_remote.R;

/**
 * Media grid page of the browsers (layout all_photos): a pull-to-refresh grid with a loading
 * view and an empty view.
 */
public final class AllPhotosBinding {
    public final SwipeRefreshLayout root;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final View emptyView;

    public AllPhotosBinding(SwipeRefreshLayout root, RecyclerView recyclerView, View loadingView, View emptyView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
    }

    public static AllPhotosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent rather than the new layout.
        View view = inflater.inflate(R.layout.all_photos, parent, attachToParent);
        // The cast then needs parent itself to be a SwipeRefreshLayout, else ClassCastException;
        // with false, the layout's own root must be one. Children not found by id come back null.
        return new AllPhotosBinding((SwipeRefreshLayout) view, view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.loading_view), view.findViewById(R.id.empty_view));
    }
}
