/*
 * Inflates the form_screen layout and fetches twelve children with View.findViewById, passing them
 * straight into the constructor. No id is checked, so any view absent from the layout is stored as
 * null and fails only when a caller first uses it. Every field is final and set once.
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
 * Holds the views of layout form_screen. All references are stored as passed, without null checks.
 */
public final class FormScreenBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final ImageView actionView;
    public final EditText inputField;
    public final TextView labelView;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final LinearLayout footerLayout;
    public final TextView subtitleView;
    public final TextView captionView;
    public final TextView footerTextView;

    /**
     * Thirteen positional parameters, several sharing a type. Five are TextViews and three are
     * ImageViews, so the argument order in inflate must match this list exactly.
     */
    public FormScreenBinding(ConstraintLayout root, TextView titleView, ConstraintLayout contentLayout, ImageView iconView, ImageView actionView, EditText inputField, TextView labelView, RecyclerView recyclerView, ImageView imageView, LinearLayout footerLayout, TextView subtitleView, TextView captionView, TextView footerTextView) {
        this.root = root;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.actionView = actionView;
        this.inputField = inputField;
        this.labelView = labelView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerTextView = footerTextView;
    }

    /**
     * Unlike the ViewBindings-based bindings in this package, a missing id here raises no error at
     * inflate time.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is detached and has no LayoutParams from a parent.
        View view = inflater.inflate(R.layout.form_screen, null, false);
        // Each findViewById result is cast to its parameter's type by generic inference, so a view
        // of the wrong class under an id throws ClassCastException here. findViewById also tests
        // the root itself, so an id placed on the root would match it.
        return new FormScreenBinding((ConstraintLayout) view, view.findViewById(R.id.titleView), view.findViewById(R.id.contentLayout),
                view.findViewById(R.id.iconView), view.findViewById(R.id.actionView), view.findViewById(R.id.inputField),
                view.findViewById(R.id.labelView), view.findViewById(R.id.recyclerView), view.findViewById(R.id.imageView),
                view.findViewById(R.id.footerLayout), view.findViewById(R.id.subtitleView), view.findViewById(R.id.captionView),
                view.findViewById(R.id.footerTextView));
    }
}
