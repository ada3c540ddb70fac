/*
 * Shows a list of albums, each row with a cover image, a name and a progress indicator. Binding
 * shows the indicator, then inside a coroutine from viewScope loads the cover through Glide and
 * sets the name. Glide's callbacks hide the indicator whether the load succeeds or fails. Every
 * row gets a DebouncedAlbumOpenClick that reads and writes lastClickTime on this adapter, so all
 * rows share one debounce window.
 */
package app.landetro.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextProgressBinding
import app.helpers.ThemePrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import extensions.viewScope
import app.listeners.AlbumSelectionListener as CastAlbumsViewModel
import kotlinx.coroutines.launch
import app.models.AlbumItem as PhotoAlbum

class AlbumsAdapter(
    val context: Context,
    val albumList: ArrayList<PhotoAlbum>,
    prefs: ThemePrefs,
    castAlbumsViewModel: CastAlbumsViewModel) : RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder>() {

    class AlbumViewHolder(binding: TextProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.root
        val cover = binding.iv
        val albumName = binding.albumName
        val progress = binding.progressItem
    }

    // Minimum gap between two accepted album clicks, in milliseconds
    val clickDebounceMillis: Long = 1200L
    /**
     * Starts at construction time rather than zero, so early clicks are dropped too: an adapter
     * built at t=10000 ignores a click at t=10900, because 900 < 1200.
     */
    var lastClickTime = System.currentTimeMillis()

    override fun getItemCount(): Int {
        return albumList.size
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val root = holder.root
        holder.progress.visibility = View.VISIBLE

        try {
            viewScope(root).launch {
                // Read inside the coroutine so the cover comes from the holder's current slot.
                // NO_POSITION (-1) means the holder is bound to no item, and then neither the
                // cover nor the name is set.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@launch
                // Decodes the cover at 200 by 200 pixels with centre crop, caches the transformed
                // result on disk and allows memory-cache hits.
                Glide.with(context).load(albumList[adapterPosition].cover).centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false)
                    .override(200, 200)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.progress.visibility = View.GONE
                            return false
                        }

                        // Sets the drawable directly, and returning false also lets Glide put the
                        // resource into holder.cover itself.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any, target: Target<Drawable>?,
                            dataSource: DataSource, isFirstResource: Boolean
                        ): Boolean {
                            val drawable = resource as Drawable
                            holder.progress.visibility = View.GONE
                            holder.cover.setImageDrawable(drawable)
                            return false
                        }
                    })
                    .into(holder.cover)

                val albumName = albumList[position].albumName
                holder.albumName.text = albumName
            }
        } catch (ex: Exception) {
        }

        // A new listener is attached on each bind. It keeps the holder rather than a position, so
        // the album is looked up when the row is clicked.
        root.setOnClickListener(DebouncedAlbumOpenClick(this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(TextProgressBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
