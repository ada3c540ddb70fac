/*
 * Glide request listener for one row; it hides the row's progress bar and writes a log line once a
 * thumbnail load succeeds or fails.
 */
package theme;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

public final class ThemeImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final ThemeAdapter.ViewHolder holder;

    public ThemeImageListener(ThemeAdapter.ViewHolder holder) {this.holder = holder;}

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        Log.d("TAG", "onResourceReady: ");
        // Returning false lets Glide go on to place the image on the target in its usual way.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        Log.d("TAG", "onLoadFailedReady: " + (e != null ? e.getMessage() : null));
        // Returning false here too leaves the handling of the failure to Glide, such as showing an
        // error drawable.
        return false;
    }
}
