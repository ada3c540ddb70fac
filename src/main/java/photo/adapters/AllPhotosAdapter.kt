/*
 * Shows photo thumbnails using video item views with the play icon hidden, and attaches a
 * PhotoClickListener to each row. Loading follows the same Glide path as the album list: a
 * coroutine on the thumbnail's lifecycle scope checks the holder's position again, then requests a
 * 200x200 center-cropped image. Here the request listener returns false, so Glide carries on with
 * its own handling after the progress bar is hidden. PhotoClickListener reads and writes
 * lastClickTime and clickDelay.
 */
package photo.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemBinding
import app.helpers.ThemePrefs
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import extensions.getLifecycleScope
import kotlinx.coroutines.launch
import app.models.Photo
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AllPhotosAdapter(
    val context: Context,
    prefs: ThemePrefs,
    val photos: ArrayList<Photo>,
    listener: PhotoListener
) : RecyclerView.Adapter<AllPhotosAdapter.PhotoViewHolder>() {

    /**
     * This is set at construction, so taps within clickDelay of creation are dropped;
     * PhotoClickListener updates it on each tap that passes the time check.
     */
    var lastClickTime = System.currentTimeMillis()
    val clickDelay: Long = 400 // Delay time in milliseconds

    interface PhotoListener {
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {

        // The icon is hidden on every bind, because recycled views are rebound and photo items
        // show no play overlay.
        holder.playIcon.visibility = View.GONE

        holder.thumbnail.getLifecycleScope().launch {
            val adapterPosition = holder.adapterPosition
            // A holder that has already been removed from the adapter reports NO_POSITION, and
            // then the load is skipped.
            if (adapterPosition == RecyclerView.NO_POSITION) return@launch
            Glide.with(context).load(photos[adapterPosition].thumbnail)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .override(200,200)
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.progressBar.visibility = View.GONE
                            // Returning false passes the failure on to Glide's default handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.progressBar.visibility = View.GONE
                            // Because false is returned, Glide also puts this resource into the
                            // target after this callback.
                            holder.thumbnail.setImageDrawable(resource)
                            return false
                        }
                    }
                )
                .into(holder.thumbnail)
        }

        // The listener takes the holder, not a position, and looks up the photo only when the row
        // is tapped.
        val clickListener = PhotoClickListener(this, holder)
        holder.root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(VideoItemBinding.inflate(LayoutInflater.from(context), parent))
    }



    class PhotoViewHolder(binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail = binding.videosIvItem
        val playIcon = binding.playIcon
        val root = binding.root
        val progressBar = binding.progressItem
    }

}
