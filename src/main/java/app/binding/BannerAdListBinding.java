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
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Holds the views of one inflated layout. Every field is non-null when the object is built through
 * inflate.
 */
public final class BannerAdListBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    public final ImageView badgeView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * iconView and badgeView are both ImageView. Only argument position decides which field gets
     * which view, and the compiler cannot catch a swap.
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
        // No parent is given, so layout_* attributes on the root produce no LayoutParams. The
        // caller attaches root itself.
        View view = inflater.inflate(2131623968, null, false);
        // i is updated before each check, so the exception names the first missing id. Later ids
        // are never checked.
        int i = 2131427570;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427570);
        if (imageView != null) {
            i = 2131427577;
            // The ad view here, and the RelativeLayout and LinearLayout after it, must exist but
            // are not stored. Dropping a check would let a layout without that view pass.
            if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(view, 2131427577)) != null) {
                i = 2131427583;
                if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131427583)) != null) {
                    i = 2131428284;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, 2131428284)) != null) {
                        i = 2131428562;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428562);
                        if (contentLayout != null) {
                            i = 2131428732;
                            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131428732);
                            if (animationView != null) {
                                i = 2131428839;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131428839);
                                if (imageView2 != null) {
                                    i = 2131429082;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131429082);
                                    if (textView != null) {
                                        i = 2131429199;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131429199);
                                        if (recyclerView != null) {
                                            // The inflated root must be a ConstraintLayout or this
                                            // cast throws ClassCastException.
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
        // Only one missing view is ever reported. getResourceName also needs i to be a defined
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
