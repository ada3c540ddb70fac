/*
 * Inflates the activity_video_play layout and binds the views a video screen uses: the iv_back
 * icon, the iv_video_controls icon, the fl_video frame, the iv_cast icon, the tv_title text and
 * the video_view player. Nine ids are checked in nested order. The banner, ll_video_holder and
 * cl_video_toolbar must exist but are not kept. The first id that cannot be found is reported in a
 * NullPointerException, and no binding is returned in that case.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.beldenix.tv_remote.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class VideoCardBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    /**
     * An AppCompatImageView bound to iv_video_controls, so the cast inside inflate needs that id's
     * view to be one.
     */
    public final AppCompatImageView actionIcon;
    public final FrameLayout frameLayout;
    /**
     * Bound by inflate to the iv_cast view.
     */
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final VideoView videoView;

    /**
     * Parameters are positional. iconView and thumbnailView are both ImageViews, so inflate's
     * order (iv_back first, then iv_cast) must be kept.
     */
    public VideoCardBinding(ConstraintLayout root, ImageView iconView, AppCompatImageView actionIcon, FrameLayout frameLayout, ImageView thumbnailView, TextView titleView, VideoView videoView) {
        this.root = root;
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.frameLayout = frameLayout;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.videoView = videoView;
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    public static VideoCardBinding inflate(LayoutInflater inflater) {
        // With no parent, the returned root is detached and must be attached by the caller.
        View inflate = inflater.inflate(R.layout.activity_video_play, null, false);
        // Each branch updates i before its lookup, so the id of the failed check reaches the
        // exception at the end.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
        if (imageView != null) {
            i = R.id.ph_banner;
            if (((PhShimmerBannerAdView) ViewBindings.findChildViewById(inflate, R.id.ph_banner)) != null) {
                i = R.id.iv_video_controls;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_video_controls);
                if (appCompatImageView != null) {
                    i = R.id.ll_video_holder;
                    // ll_video_holder must be present, but its reference is dropped after this
                    // check. The same holds for cl_video_toolbar further down.
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_video_holder)) != null) {
                        i = R.id.fl_video;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fl_video);
                        if (frameLayout != null) {
                            i = R.id.iv_cast;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_cast);
                            if (imageView2 != null) {
                                i = R.id.tv_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                                if (textView != null) {
                                    i = R.id.cl_video_toolbar;
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_video_toolbar)) != null) {
                                        i = R.id.video_view;
                                        VideoView videoView = (VideoView) ViewBindings.findChildViewById(inflate, R.id.video_view);
                                        if (videoView != null) {
                                            // The root cast assumes a ConstraintLayout root
                                            // element. Otherwise ClassCastException is thrown
                                            // instead of the missing-view error.
                                            return new VideoCardBinding((ConstraintLayout) inflate, imageView, appCompatImageView, frameLayout, imageView2, textView, videoView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only video_view is missing, eight checks pass and i equals R.id.video_view.
        // The message ends in a name of the form package:id/video_view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
