/*
 * Inflates the item_album layout, optionally attaches it to a parent, and binds its album_name and
 * album_count texts, its iv_album_cover image and its album_progress bar. Two overloads share one
 * path: the three-argument form delegates to the two-argument form and then adds the root itself
 * if asked. The four ids are checked in nested order, and the first one missing ends inflate with
 * a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.beldenix.tv_remote.R;

public final class TextProgressBinding {
    public final ConstraintLayout root;
    public final TextView albumName;
    public final TextView albumCount;
    public final ImageView iv;
    public final ProgressBar progressItem;

    /**
     * Stores titleView as albumName, subtitleView as albumCount, imageView as iv and progressBar
     * as progressItem.
     */
    public TextProgressBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, ImageView imageView, ProgressBar progressBar) {
        this.root = root;
        this.albumName = titleView;
        this.albumCount = subtitleView;
        this.iv = imageView;
        this.progressItem = progressBar;
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    public static TextProgressBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates detached first, so that the id checks and the binding are complete
        // before anything is added to the parent.
        TextProgressBinding binding = inflate(inflater, viewGroup);
        if (attachToParent) {
            // The root is added only when attachToParent is true. A null viewGroup together with
            // true throws NullPointerException here.
            viewGroup.addView(binding.root);
        }
        return binding;
    }

    public static TextProgressBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        // The parent supplies LayoutParams for the root, but the root is not attached to it, so
        // RecyclerView-style callers can add it themselves.
        View inflate = inflater.inflate(R.layout.item_album, viewGroup, false);
        // i holds the id under test, so the throw below reports whichever lookup returned null.
        int i = R.id.album_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.album_name);
        if (textView != null) {
            i = R.id.album_count;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.album_count);
            if (textView2 != null) {
                i = R.id.iv_album_cover;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_album_cover);
                if (imageView != null) {
                    i = R.id.album_progress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.album_progress);
                    if (progressBar != null) {
                        return new TextProgressBinding((ConstraintLayout) inflate, textView, textView2, imageView, progressBar);
                    }
                }
            }
        }
        // Example: if iv_album_cover is absent, both text checks pass and i equals
        // R.id.iv_album_cover. The message then ends in a name of the form
        // package:id/iv_album_cover.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
