/*
 * Shows artist tiles using the album item layout. Each row gets the artist's name, cover art from
 * the media store's album-art URI for the artist's albumId, and a tap that goes to
 * ArtistClickListener. The cover load runs in a coroutine on the row view's viewLifecycleScope and
 * hides the tile's progress bar when Glide finishes, whether it succeeded or failed.
 */
package app.audio.adapter

import android.content.ContentUris
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.models.ArtistModel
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

class AudiosArtistsAdapter(
    val context: Context,
    val artists: ArrayList<ArtistModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = artists.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val artistViewHolder = holder as ArtistViewHolder
        // A failure while setting the name is ignored, so the cover load and click listener below
        // are still set up.
        try {
            artistViewHolder.name.text = artists[position].name
        } catch (e: Exception) {
        }

        val root = artistViewHolder.root
        root.viewLifecycleScope.launch {
            val uri = ContentUris.withAppendedId(
                "content://media/external/audio/albumart".toUri(),
                artists[position].albumId.toLong()
            )
            // Uses the same request settings as the album tiles: center crop at 200 by 200,
            // resource disk caching, immediate priority and a placeholder while loading.
            Glide.with(context).load(uri)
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
                        artistViewHolder.progress.visibility =
                            View.GONE
                        // Returning false lets Glide carry on with its default failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The drawable is set by hand, and because false is returned, Glide also
                        // places it into the target.
                        artistViewHolder.progress.visibility = View.GONE
                        artistViewHolder.cover.setImageDrawable(resource)
                        return false
                    }
                }).into(artistViewHolder.cover);
        }
        root.setOnClickListener(ArtistClickListener(this, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The artist row reuses AlbumItemBinding, so its name, cover and progress views are the
        // album tile's views.
        val binding = AlbumItemBinding.inflate(LayoutInflater.from(context), parent)
        return ArtistViewHolder(binding)
    }

    class ArtistViewHolder(binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.albumName
        val cover: ImageView = binding.iv
        val progress: ProgressBar = binding.progressItem
        val root: RelativeLayout = binding.root
    }
}
