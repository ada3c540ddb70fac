/*
 * Shows album tiles in a RecyclerView, each with its name and a cover image loaded by Glide, and a
 * tap goes to AlbumClickListener for that position. The cover load runs in a coroutine on the row
 * view's viewLifecycleScope. The tile's progress bar is hidden once the load finishes, whether it
 * succeeded or failed.
 */
package app.audio.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.Album
import app.binding.AlbumItemBinding
import app.extensions.viewLifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.beldenix.tv_remote.screen_mirroring.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch
import java.util.ArrayList

class AudiosAlbumsAdapter(
    val context: Context,
    val albums: ArrayList<Album>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = albums.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val albumViewHolder = holder as AlbumViewHolder
        try {
            albumViewHolder.name.text = albums[position].name
        } catch (_: Exception) {
        }

        val root = albumViewHolder.root
        // The load is launched in the row's own scope rather than run inline. The album is looked
        // up by adapterPosition when the coroutine runs, not by the position passed to this bind.
        root.viewLifecycleScope.launch {
            // Cover requests are center-cropped to 200 by 200, cache the decoded result on disk,
            // keep the memory cache and disallow hardware bitmaps.
            Glide.with(context).load(albums[albumViewHolder.adapterPosition].coverPath)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.img_default_rectangle)
                .dontAnimate()
                .disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .override(200, 200)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        albumViewHolder.progress.visibility =
                            View.GONE
                        // Returning false lets Glide go on with its usual failure handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The drawable is also set here by hand, and returning false then lets
                        // Glide set it into the same ImageView as well.
                        albumViewHolder.progress.visibility = View.GONE
                        albumViewHolder.cover.setImageDrawable(resource)
                        return false
                    }
                }).into(albumViewHolder.cover);
        }
        // The click uses the position from this bind, while the cover uses adapterPosition.
        root.setOnClickListener(AlbumClickListener(this, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = AlbumItemBinding.inflate(LayoutInflater.from(context), parent)
        return AlbumViewHolder(binding)
    }

    class AlbumViewHolder(binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.albumName
        val cover: ImageView = binding.iv
        val progress: ProgressBar = binding.progressItem
        val root: RelativeLayout = binding.root
    }
}
