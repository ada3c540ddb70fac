package theme;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import e3.s_2;

/**
 * Hides the row's progress bar when the thumbnail load ends, whether it succeeds or fails.
 */
public final class ThemeImageListener implements u3.e_2<Drawable> {
    public final ThemeAdapter.ViewHolder holder;

    public ThemeImageListener(ThemeAdapter.ViewHolder holder) {this.holder = holder;}

    @Override
    public boolean onResourceReady(Drawable resource, Object model, v3.g_2<Drawable> target, c3.a_2 dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        Log.d("TAG", "onResourceReady: ");
        // Returning false leaves default handling in place, so the target still receives the
        // result.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable s_2 e, Object model, v3.g_2<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        Log.d("TAG", "onLoadFailedReady: " + e.getMessage());
        return false;
    }
}
