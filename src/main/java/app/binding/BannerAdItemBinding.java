package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.appupdate.e_2;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Holds the views of one inflated layout. Every field is non-null when the object is built through
 * inflate.
 */
public final class BannerAdItemBinding {
    public final ConstraintLayout root;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final TextView titleView;

    /**
     * The three ImageView arguments map in order to leftIcon, centerIcon and rightIcon. The
     * compiler cannot catch a reordering.
     */
    public BannerAdItemBinding(ConstraintLayout root, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView titleView) {
        this.root = root;
        this.leftIcon = imageView;
        this.centerIcon = imageView2;
        this.rightIcon = imageView3;
        this.titleView = titleView;
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    public static BannerAdItemBinding inflate(LayoutInflater inflater) {
        // A null parent means root layout_* attributes yield no LayoutParams. The caller attaches
        // root itself.
        View inflate = inflater.inflate(2131624004, null, false);
        // i always holds the id being checked, so the exception names the first missing view.
        int i = 2131427570;
        ImageView imageView = (ImageView) e_2.a(2131427570, inflate);
        if (imageView != null) {
            i = 2131427577;
            // The ad view must exist but is not stored.
            if (((PhShimmerBannerAdView) e_2.a(2131427577, inflate)) != null) {
                i = 2131428015;
                ImageView imageView2 = (ImageView) e_2.a(2131428015, inflate);
                if (imageView2 != null) {
                    i = 2131428839;
                    ImageView imageView3 = (ImageView) e_2.a(2131428839, inflate);
                    if (imageView3 != null) {
                        i = 2131429082;
                        TextView textView = (TextView) e_2.a(2131429082, inflate);
                        if (textView != null) {
                            i = 2131429111;
                            // This RelativeLayout is the last required view. It is checked but not
                            // kept.
                            if (((RelativeLayout) e_2.a(2131429111, inflate)) != null) {
                                // The inflated root must be a ConstraintLayout or the cast throws
                                // ClassCastException.
                                return new BannerAdItemBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
