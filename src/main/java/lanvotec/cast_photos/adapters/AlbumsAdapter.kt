/*
 * Shows albums in a RecyclerView. Each bind sets the name and count text, loads the cover through
 * Glide in a coroutine on the cover view, and attaches a click listener that opens the album. The
 * adapter holds the click delay and last click time that every AlbumClickListener it creates reads
 * and updates, so taps on different rows throttle each other.
 */
package lanvotec.cast_photos.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import app.binding.TextProgressBinding
import app.helpers.ThemePrefs
import app.extensions.viewScope
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.models.Album
import app.listeners.AlbumSelectionListener
import kotlinx.coroutines.launch
import java.util.ArrayList

class AlbumsAdapter(
        val context : Context,
        val albums: ArrayList<Album>,
        imageLoader: ThemePrefs,
        listener: AlbumSelectionListener
) : RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder>() {

    val clickDelayMs = 400L
    /**
     * This is set at construction, so a tap within 400 ms of creating the adapter is dropped.
     */
    var lastClickTime = System.currentTimeMillis()
    override fun getItemCount(): Int = albums.size

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {

        val albumName = albums[position].name
        holder.albumName.text = albumName

        val albumCount = albums[position].count
        holder.albumCount.text = albumCount

        holder.coverImage.viewScope().launch {

            val adapterPosition = holder.adapterPosition
            // The holder may be unbound by the time the coroutine runs, so the position is read
            // here instead of being taken from the bind argument.
            if (adapterPosition == RecyclerView.NO_POSITION) return@launch
            Glide.with(context)
                    .load(albums[adapterPosition].cover)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .override(200, 200)
                    .listener(AlbumArtListener(holder))
                    .into(holder.coverImage)
        }

        holder.rootLayout.setOnClickListener(
            AlbumClickListener(this, holder, position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder =
            AlbumViewHolder(TextProgressBinding.inflate(LayoutInflater.from(context),parent))

    class AlbumViewHolder(binding: TextProgressBinding)  : RecyclerView.ViewHolder(binding.root){

        val albumName : TextView = binding.albumName
        val albumCount : TextView = binding.albumCount
        val coverImage : ImageView = binding.iv
        val progressBar : ProgressBar = binding.progressItem
        val rootLayout : ConstraintLayout = binding.root

    }
}
