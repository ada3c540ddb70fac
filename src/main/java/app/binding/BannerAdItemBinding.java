/*
 * Inflates the activity_image_view layout and binds four of its children: iv_back as leftIcon,
 * iv_photo as centerIcon, iv_cast as rightIcon and tv_title as titleView. Six ids are looked up in
 * a fixed nested order, and each lookup runs only after the previous one succeeded. The banner
 * view and the rl_photo_toolbar layout are required but not kept. A missing id ends the walk with
 * a NullPointerException that names it, and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.beldenix.tv_remote.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class BannerAdItemBinding {
    public final ConstraintLayout root;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final TextView titleView;

    /**
     * The three ImageView parameters are positional. inflate passes iv_back, iv_photo and iv_cast
     * in that order, so swapping arguments silently swaps the icons.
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
        // A null parent means no LayoutParams are generated for the root and it is returned
        // unattached.
        View inflate = inflater.inflate(R.layout.activity_image_view, null, false);
        // i is reassigned before every lookup, so it names the check that failed when control
        // falls through to the throw.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
        if (imageView != null) {
            i = R.id.ph_banner;
            if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(inflate, R.id.ph_banner)) != null) {
                i = R.id.iv_photo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_photo);
                if (imageView2 != null) {
                    i = R.id.iv_cast;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_cast);
                    if (imageView3 != null) {
                        i = R.id.tv_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (textView != null) {
                            i = R.id.rl_photo_toolbar;
                            // The toolbar layout is looked up only to prove that it exists. Its
                            // reference is dropped after the null test.
                            if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rl_photo_toolbar)) != null) {
                                return new BannerAdItemBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, textView);
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_photo is missing, i equals R.id.iv_photo at this point and
        // getResourceName turns it into a name of the form package:id/iv_photo.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
