/*
 * Inflates the fragment_all_videos layout into a given parent and binds the rv_all_videos list,
 * the cl_empty_state layout and the lottie_progress animation. Four ids are checked in nested
 * order, and ll_progress is required but not kept. The first missing id ends inflate with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.beldenix.tv_remote.R;

public final class LottieRecyclerBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;

    /**
     * The parameter order (root, contentLayout, recyclerView, animationView) differs from the
     * field order. inflate follows the parameter order, so a direct caller must do the same.
     */
    public LottieRecyclerBinding(ConstraintLayout root, ConstraintLayout contentLayout, RecyclerView recyclerView, LottieAnimationView animationView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    public static LottieRecyclerBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        // The parent supplies LayoutParams for the root, but attachToRoot is false, so the view is
        // not added to it. The caller or the fragment framework attaches it later.
        View inflate = inflater.inflate(R.layout.fragment_all_videos, viewGroup, false);
        // i is set before each lookup, so on failure it holds the id that was not found.
        int i = R.id.rv_all_videos;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_all_videos);
        if (recyclerView != null) {
            i = R.id.ll_progress;
            // ll_progress must be present, but its reference is discarded after the check.
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_progress)) != null) {
                i = R.id.cl_empty_state;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_empty_state);
                if (contentLayout != null) {
                    i = R.id.lottie_progress;
                    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie_progress);
                    if (animationView != null) {
                        // The cast requires the layout's root element to be a ConstraintLayout.
                        // Otherwise a ClassCastException is thrown.
                        return new LottieRecyclerBinding((ConstraintLayout) inflate, contentLayout, recyclerView, animationView);
                    }
                }
            }
        }
        // Example: if lottie_progress is missing, the first three checks pass, i equals
        // R.id.lottie_progress, and the message names it as package:id/lottie_progress.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
