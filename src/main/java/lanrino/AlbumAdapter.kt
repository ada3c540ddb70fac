/*
 * Binds a list of Album objects into rows that each show the album name and album art, and opens
 * the album's audio screen when a row is tapped. The art loads from artPath with Glide inside a
 * coroutine launched on the row's root view. AlbumImageListener hides the row's spinner when a
 * load ends. AlbumItemClickListener reads albums and context back from this adapter.
 */
package lanrino

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.AlbumItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beldenix.tv_remote.R
import extensions.viewLifecycleScope
import kotlinx.coroutines.launch
import app.models.Album

/**
 * context is used for Glide requests, for inflating rows and, through the click listener, for
 * starting activities. albums is read by index here and by the click listener, so both see the
 * same list.
 */
class AlbumAdapter(
    val context: Context,
    val albums: ArrayList<Album>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AlbumViewHolder(binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val albumName: TextView = binding.albumName
        val image: ImageView = binding.iv
        val progressBar: ProgressBar = binding.progressItem
        val root: RelativeLayout = binding.root
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder creates only AlbumViewHolder rows.
        val viewHolder = holder as AlbumViewHolder
        // Any exception here, such as an index past the list end, is swallowed, and the recycled
        // row keeps its previous text.
        try {
            viewHolder.albumName.text = albums[position].name
        } catch (e: Exception) {
        }
        viewHolder.root.viewLifecycleScope().launch {
            // The position is read again inside the coroutine because the row may have been
            // recycled or removed before it runs. NO_POSITION then skips the load.
            val adapterPosition = holder.getAdapterPosition()
            if (adapterPosition == RecyclerView.NO_POSITION) return@launch
            // Decodes to a 200 by 200 center-cropped image, keeps that transformed result in both
            // the disk and memory caches, and shows the placeholder meanwhile. AlbumImageListener
            // is told when the load ends.
            Glide.with(context).load(
                albums[adapterPosition].artPath
            ).centerCrop()
                .priority(Priority.IMMEDIATE).placeholder(R.drawable.img_placeholder)
                .dontAnimate().disallowHardwareConfig().diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE).skipMemoryCache(
                    false)
                .override(200, 200).listener(
                    AlbumImageListener(
                        viewHolder
                    )
                ).into(viewHolder.image)
        }

        // The click listener keeps the bind-time position, not the adapter position read above.
        holder.root.setOnClickListener(
            AlbumItemClickListener(
                this,
                position
            )
        )

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AlbumViewHolder(
            AlbumItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent
            )
        )
    }

}
