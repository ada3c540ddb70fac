/*
 * Hides a photo row's progress bar once its Glide load ends and shows the loaded drawable.
 */
package lanvotec.cast_photos.adapters

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AllPhotosArtListener(private val holder : AllPhotosAdapter.AllPhotosViewHolder ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            holder.progressBar.visibility= View.GONE
            // Returning false lets Glide go on to its target, so the target's error handling still
            // runs.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            holder.progressBar.visibility= View.GONE
            holder.photoView.setImageDrawable(resource)
            // Because false is returned, the ImageView target also receives the resource, so the
            // drawable is set twice.
            return false
        }

    }
