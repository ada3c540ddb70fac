/*
 * Binds a list of AlbumItem entries to rows that show an album thumbnail, the album name and a
 * progress spinner. It also holds the click cooldown state that AlbumClickListener reads and
 * writes, so taps on any album row count against one shared timestamp.
 */
package app.adapters.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AlbumSelectionListener as VideoSelectionListener
import app.binding.TextProgressBinding
import app.helpers.ThemePrefs
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.launch
import app.models.AlbumItem
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class VideosAlbumsAdapter(
    val context: Context,
    val albums: ArrayList<AlbumItem>,
    themePrefs: ThemePrefs,
    listener: VideoSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This starts at construction time, so taps within the first 1200 ms after the adapter is
     * created are ignored as well.
     */
    var lastClickTime: Long = System.currentTimeMillis()
    /**
     * This is the minimum gap in milliseconds between two accepted album clicks, checked by
     * AlbumClickListener.
     */
    val clickIntervalMillis = 1200L

    override fun getItemCount(): Int =
        albums.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return AlbumViewHolder(TextProgressBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val albumHolder = holder as AlbumViewHolder
        val layout=albumHolder.itemLayout
        // The spinner is shown again on each bind because recycled holders may still have it
        // hidden from a previous album.
        albumHolder.progressBar.visibility = View.VISIBLE
        try {
            layout.lifecycleScope.launch {
                Glide.with(context)
                    .load(albums[albumHolder.adapterPosition].thumbnail)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .override(200, 200)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            albumHolder.progressBar.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            albumHolder.progressBar.visibility = View.GONE
                            // Returning false below means Glide also sets this drawable on the
                            // target passed to into().
                            albumHolder.thumbnail.setImageDrawable(resource)
                            return false
                        }
                    })
                    .into(albumHolder.thumbnail)
                // The name comes from the position passed to this bind. It is set in the same
                // coroutine, right after the image request is queued.
                albumHolder.albumName.text = albums[position].albumName

            }
        }
        catch (e: Exception) {
        }



        // Each bind attaches a new listener tied to this adapter, so clicks on every row go
        // through the shared lastClickTime check.
        albumHolder.itemLayout.setOnClickListener(AlbumClickListener(this, albumHolder))
    }

    // 视图持有者
    class AlbumViewHolder(binding: TextProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        val albumName = binding.albumName
        val thumbnail = binding.iv
        val progressBar = binding.progressItem
        /**
         * The item layout's root must be a ConstraintLayout, or this cast throws when the holder
         * is created.
         */
        val itemLayout = binding.root as ConstraintLayout
    }
}
