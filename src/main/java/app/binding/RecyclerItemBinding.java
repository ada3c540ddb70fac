/*
 * Inflates the recycler_item layout and fetches its title, icon, action, list and divider views
 * with findViewById, without checking any of them. A view whose id is absent is stored as null and
 * fails only when it is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;

/**
 * Holds view references passed in. The constructor stores them as given, with no null check.
 */
public final class RecyclerItemBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView actionView;
    public final RecyclerView recyclerView;
    public final View divider;

    /**
     * The two ImageViews, iconView and actionView, are positional, so their order must match the
     * ids inflate passes.
     */
    public RecyclerItemBinding(ConstraintLayout root, TextView titleView, ImageView iconView, ImageView actionView, RecyclerView recyclerView, View divider) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    // Inflates layout recycler_item, the cast device list screen.
    public static RecyclerItemBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is detached and the caller attaches it.
        View view = inflater.inflate(R.layout.recycler_item, null, false);
        // Each result is cast by generic inference to its parameter type, so a view of the wrong
        // class throws ClassCastException. divider accepts any View subclass.
        return new RecyclerItemBinding((ConstraintLayout) view, view.findViewById(R.id.title_view), view.findViewById(R.id.icon_view),
                view.findViewById(R.id.action_view), view.findViewById(R.id.recycler_view), view.findViewById(R.id.divider));
    }
}
