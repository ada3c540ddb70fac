/*
 * Hides an artist row's progress bar once Glide finishes loading its art, whether the load fails
 * or succeeds. On success it also puts the drawable into the row's image view.
 */
package lanrino

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ArtistImageListener(
    private val holder: ArtistAdapter.ArtistViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressBar.visibility = View.GONE
        // Returning false leaves the failure for Glide's target to handle as usual.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any,
        target: Target<Drawable>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressBar.visibility = View.GONE
        holder.image.setImageDrawable(
            resource)
        // Returning false lets Glide also deliver the drawable to its target, which is the same
        // image view.
        return false
    }
}
