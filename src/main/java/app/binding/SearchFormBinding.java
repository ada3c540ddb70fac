/*
 * Inflates the search_form layout and fetches seven children by id: two LinearLayouts, an
 * ImageView, an EditText, a RecyclerView and two TextViews. Lookups go through View.findViewById
 * with no null check, so an absent id leaves its field null. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.tv_remote.R;

/**
 * Holds the views of layout search_form. The constructor stores them without null checks.
 */
public final class SearchFormBinding {
    public final ConstraintLayout root;
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final EditText inputField;
    public final RecyclerView recyclerView;
    public final LinearLayout footerLayout;
    public final TextView labelView;
    public final TextView hintView;

    /**
     * Positional parameters. headerLayout and footerLayout are both LinearLayouts, and labelView
     * and hintView are both TextViews, so swapping either pair compiles but binds the wrong view.
     */
    public SearchFormBinding(ConstraintLayout root, LinearLayout headerLayout, ImageView iconView, EditText inputField, RecyclerView recyclerView, LinearLayout footerLayout, TextView labelView, TextView hintView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.inputField = inputField;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.labelView = labelView;
        this.hintView = hintView;
    }

    public static SearchFormBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root is returned detached.
        View view = inflater.inflate(R.layout.search_form, null, false);
        // A view of the wrong class under one of these ids throws ClassCastException through the
        // inferred generic cast. A missing id yields null instead.
        return new SearchFormBinding((ConstraintLayout) view, view.findViewById(R.id.headerLayout), view.findViewById(R.id.iconView),
                view.findViewById(R.id.inputField), view.findViewById(R.id.recyclerView), view.findViewById(R.id.footerLayout),
                view.findViewById(R.id.labelView), view.findViewById(R.id.hintView));
    }
}
