/*
 * Inflates the activity_audios_tabs layout and keeps four of its children: the iv_back and iv_cast
 * image views, the tabs_media tab strip and the pager_media pager. The static inflate looks up
 * seven ids one after another, each lookup nested inside the success of the one before. It returns
 * a binding only when all seven are found. Otherwise it throws and names the first id that could
 * not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.beldenix.tv_remote.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Holds the views of one inflated layout. The id checks match PhotosTabPagerBinding and
 * VideosTabPagerBinding; only the inflated layout differs.
 */
public final class AudiosTabPagerBinding {
    public final ConstraintLayout root;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    /**
     * Stores the views in the order given. inflate passes the iv_back view as leftIcon and the
     * iv_cast view as rightIcon, so a direct caller must keep the same argument order.
     */
    public AudiosTabPagerBinding(ConstraintLayout root, ImageView imageView, ImageView imageView2, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.tabs = tabLayout;
        this.viewPager = viewPager;
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    public static AudiosTabPagerBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached and the caller must add it to a
        // window or view tree itself.
        View view = inflater.inflate(R.layout.activity_audios_tabs, null, false);
        // i always holds the id of the lookup about to run. When a check fails and control drops
        // out of the nested ifs, the exception at the bottom therefore names exactly that id.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (imageView != null) {
            i = R.id.ph_banner;
            // ph_banner, top_bar and tv_title must exist but are not stored. They are checked only
            // so that a layout lacking them fails here rather than later.
            if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(view, R.id.ph_banner)) != null) {
                i = R.id.top_bar;
                if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.top_bar)) != null) {
                    i = R.id.iv_cast;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cast);
                    if (imageView2 != null) {
                        i = R.id.tabs_media;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs_media);
                        if (tabLayout != null) {
                            i = R.id.tv_title;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)) != null) {
                                i = R.id.pager_media;
                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.pager_media);
                                if (viewPager != null) {
                                    // The cast assumes the layout's root element is a
                                    // ConstraintLayout. Any other root type gives a
                                    // ClassCastException instead of the missing-view error.
                                    return new AudiosTabPagerBinding((ConstraintLayout) view, imageView, imageView2, tabLayout, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tabs_media is absent, i was set to R.id.tabs_media just before its lookup
        // and every later check is skipped. The message then ends in that id's resource name, of
        // the form package:id/tabs_media.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
