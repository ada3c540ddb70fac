package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds view references passed in. There is no inflate here, and the constructor stores them
 * without null checks.
 */
public final class SearchFormBinding {
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final EditText inputField;
    public final RecyclerView recyclerView;
    public final LinearLayout footerLayout;
    public final TextView labelView;
    public final TextView hintView;

    /**
     * headerLayout and footerLayout share a type, as do labelView and hintView. Swapped arguments
     * still compile and bind the wrong views.
     */
    public SearchFormBinding(ConstraintLayout root, LinearLayout headerLayout, ImageView iconView, EditText inputField, RecyclerView recyclerView, LinearLayout footerLayout, TextView labelView, TextView hintView) {
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.inputField = inputField;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.labelView = labelView;
        this.hintView = hintView;
    }
}
