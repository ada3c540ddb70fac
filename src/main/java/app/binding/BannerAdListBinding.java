/*
 * Inflates the activity_album_media layout and binds the views a media list screen drives: the
 * iv_back icon, the cl_empty_state layout, the lottie_progress animation, the iv_cast icon, the
 * tv_title text and the rv_album_media list. Nine ids are checked in nested order. The banner,
 * rl_album_toolbar and ll_progress must exist but are not stored. If any lookup returns null, the
 * walk stops and a NullPointerException names the id being checked, so a partly built binding is
 * never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.beldenix.tv_remote.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class BannerAdListBinding {
    public final ConstraintLayout root;
    /**
     * Bound by inflate to the iv_back view.
     */
    public final ImageView iconView;
    /**
     * Bound to the cl_empty_state layout, the first of the kept views that the lookup order
     * reaches after the banner and the two layouts it only checks.
     */
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    /**
     * Bound to the iv_cast view, not to a separate badge id.
     */
    public final ImageView badgeView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * The parameters are positional and several share a type: iconView and badgeView are both
     * ImageViews, and root and contentLayout are both ConstraintLayouts. Passing them in a
     * different order compiles but binds the wrong views.
     */
    public BannerAdListBinding(ConstraintLayout root, ImageView iconView, ConstraintLayout contentLayout, LottieAnimationView animationView, ImageView badgeView, TextView titleView, RecyclerView recyclerView) {
        this.root = root;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    public static BannerAdListBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the returned root itself.
        View view = inflater.inflate(R.layout.activity_album_media, null, false);
        // i tracks the id under test. Each branch updates it first, so the single throw at the end
        // can report whichever lookup failed.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (imageView != null) {
            i = R.id.ph_banner;
            if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(view, R.id.ph_banner)) != null) {
                i = R.id.rl_album_toolbar;
                if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_album_toolbar)) != null) {
                    i = R.id.ll_progress;
                    // ll_progress is required but not kept. lottie_progress is the progress view
                    // this binding exposes.
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_progress)) != null) {
                        i = R.id.cl_empty_state;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_empty_state);
                        if (contentLayout != null) {
                            i = R.id.lottie_progress;
                            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_progress);
                            if (animationView != null) {
                                i = R.id.iv_cast;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cast);
                                if (imageView2 != null) {
                                    i = R.id.tv_title;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (textView != null) {
                                        i = R.id.rv_album_media;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_album_media);
                                        if (recyclerView != null) {
                                            return new BannerAdListBinding((ConstraintLayout) view, imageView, contentLayout, animationView, imageView2, textView, recyclerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except rv_album_media, eight checks pass and i ends as
        // R.id.rv_album_media. The message then reports a name of the form
        // package:id/rv_album_media.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
