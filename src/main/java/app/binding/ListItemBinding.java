/*
 * Groups a ConstraintLayout root with a RecyclerView, an ImageView and a TextView. There is no
 * inflate method, so the caller must find these views itself and pass them to the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * The references are stored as given, and nothing checks them for null.
     */
    public ListItemBinding(ConstraintLayout root, RecyclerView recyclerView, ImageView imageView, TextView titleView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
