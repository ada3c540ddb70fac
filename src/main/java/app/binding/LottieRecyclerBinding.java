package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one inflated layout. Every field is non-null when the object is built through
 * inflate.
 */
public final class LottieRecyclerBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;

    /**
     * The argument order differs from the field order. root and contentLayout are both
     * ConstraintLayout, so swapping them still compiles.
     */
    public LottieRecyclerBinding(ConstraintLayout root, ConstraintLayout contentLayout, RecyclerView recyclerView, LottieAnimationView animationView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    public static LottieRecyclerBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // root to a hierarchy itself.
        View inflate = inflater.inflate(2131624200, viewGroup, false);
        // i always holds the id being checked, so the exception below names the first view found
        // missing.
        int i = 2131427344;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131427344);
        if (recyclerView != null) {
            i = 2131428284;
            // This LinearLayout must be present but is not kept in a field.
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131428284)) != null) {
                i = 2131428562;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428562);
                if (contentLayout != null) {
                    i = 2131428732;
                    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, 2131428732);
                    if (animationView != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new LottieRecyclerBinding((ConstraintLayout) inflate, contentLayout, recyclerView, animationView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
