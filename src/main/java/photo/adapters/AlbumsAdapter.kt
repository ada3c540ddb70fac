/*
 * Binds a list of albums to rows that show the album's name, count and thumbnail, and gives each
 * row an AlbumClickListener that reads and writes this adapter's click timing fields. Thumbnails
 * load through Glide inside a coroutine launched on the scope returned by getLifecycleScope for
 * the image view. The request listener hides the row's progress bar and, on success, sets the
 * drawable itself, because it returns true. The albums list is kept by reference, and both binding
 * and clicks index into it by position.
 */
package photo.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextProgressBinding
import app.helpers.ThemePrefs
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import extensions.getLifecycleScope
import kotlinx.coroutines.launch
import app.models.Album
import app.listeners.AlbumSelectionListener
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AlbumsAdapter(
    val context: Context,
    val albums: ArrayList<Album>,
    prefs: ThemePrefs,
    listener: AlbumSelectionListener
) : RecyclerView.Adapter<AlbumsAdapter.AvidComponentAdapter>() {
    /**
     * This starts at construction time, so AlbumClickListener ignores taps made within clickDelay
     * of the adapter being created; it is rewritten on each accepted tap.
     */
    var lastClickTime = System.currentTimeMillis()
    /**
     * This is the minimum gap in milliseconds between accepted album taps, shared by all rows.
     */
    val clickDelay: Long = 400

    override fun getItemCount(): Int {
        return albums.size

    }

    override fun onBindViewHolder(
        holder: AvidComponentAdapter,
        position: Int
    ) {
        holder.albumName.setText(albums[position].name)
        holder.albumCount.text = albums[position].count
        holder.thumbnail.getLifecycleScope().launch {

            // The position is read again when the coroutine runs; if the holder has been removed
            // from the adapter by then, no image is requested.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@launch
            // The image is decoded at 200x200 and center-cropped; DiskCacheStrategy.RESOURCE keeps
            // only the transformed result on disk, and the memory cache stays on.
            Glide.with(context).load(albums[adapterPosition].thumbnail)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .override(200,200)
                .listener(
                    object : RequestListener<Drawable> {
                        // Returning true tells Glide the failure is handled, so the target is not
                        // updated. The progress bar is hidden.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.progressBar.visibility = View.GONE
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true below stops Glide from setting the target, so the
                            // drawable has to be set here by hand.
                            holder.progressBar.visibility = View.GONE
                            holder.thumbnail.setImageDrawable(resource)
                            return true
                        }
                    }
                )
                .into(holder.thumbnail)
        }

        // A new listener is built on each bind and replaces the one the recycled row had before.
        val clickListener = AlbumClickListener(this, holder, position)
        holder.root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvidComponentAdapter {
        return AvidComponentAdapter(TextProgressBinding.inflate(LayoutInflater.from(context), parent))
    }

    /**
     * Holds the row's views taken from the inflated binding, so binding does not look them up
     * again.
     */
    class AvidComponentAdapter(binding: TextProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        val albumName: TextView = binding.albumName
        val albumCount: TextView = binding.albumCount
        val thumbnail: ImageView = binding.iv
        val progressBar: ProgressBar = binding.progressItem
        val root: ConstraintLayout = binding.root
    }
}
