package lanvotec.cast_photos.adapters

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AlbumArtListener(private val holder : AlbumsAdapter.AlbumViewHolder ) : RequestListener<Drawable> {

    /**
     * Returning true marks the failure as handled, so Glide does not pass it on to the target. The
     * progress bar is hidden.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        holder.progressBar.visibility= View.GONE
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        holder.progressBar.visibility= View.GONE
        holder.coverImage.setImageDrawable(resource)
        // Returning true stops Glide from setting the resource on the target, which is why the
        // drawable is set by hand.
        return true
    }

}
