package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds view references passed in. There is no inflate here, and the constructor stores them as
 * given, with no null check.
 */
public final class RecyclerItemBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView actionView;
    public final RecyclerView recyclerView;
    public final View divider;

    /**
     * iconView and actionView are both ImageView, so the compiler does not check their argument
     * order.
     */
    public RecyclerItemBinding(ConstraintLayout root, TextView titleView, ImageView iconView, ImageView actionView, RecyclerView recyclerView, View divider) {
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
}
