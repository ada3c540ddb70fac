/*
 * Binds ArtistModel entries into rows built from the album item layout, showing the artist name
 * and album art, and opens the artist's audio screen on tap. The art does not come from a path on
 * the model. It comes from the media store album art content URI built from the entry's albumId,
 * which Glide loads in a coroutine launched on the row's root view. ArtistImageListener hides the
 * row's spinner when a load ends. ArtistItemClickListener reads artists and context back from this
 * adapter.
 */
package lanrino

import android.content.ContentUris
import android.content.Context
import android.net.Uri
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
import app.models.ArtistModel

class ArtistAdapter(
    val context: Context,
    val artists: ArrayList<ArtistModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ArtistViewHolder(binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val albumName: TextView = binding.albumName
        val image: ImageView = binding.iv
        val progressBar: ProgressBar = binding.progressItem
        val root: RelativeLayout = binding.root
    }

    override fun getItemCount(): Int {
        return artists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder creates only ArtistViewHolder rows.
        val viewHolder = holder as ArtistViewHolder
        // Any exception while setting the name is swallowed, and the recycled row keeps its old
        // text.
        try {
            holder.albumName.text = artists[position].name
        } catch (e: Exception) {
        }
        viewHolder.root.viewLifecycleScope().launch {
           val sArtworkUri = Uri
                .parse("content://media/external/audio/albumart")

           val albumArtUri = ContentUris.withAppendedId(
                sArtworkUri,
                artists[position].albumId.toLong()
            )

            // Uses the same request settings as the album rows: a 200 by 200 center-crop, the
            // transformed result kept on disk and in memory, and the placeholder shown while
            // loading.
            Glide.with(context).load(
                albumArtUri
            ).centerCrop()
                .priority(Priority.IMMEDIATE).placeholder(R.drawable.img_placeholder)
                .dontAnimate().disallowHardwareConfig().diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE).skipMemoryCache(
                    false)
                .override(200, 200).listener(
                    ArtistImageListener(
                        viewHolder
                    )
                ).into(viewHolder.image)
        }

        // A tap passes this adapter and the bind-time position to ArtistItemClickListener.
        holder.root.setOnClickListener(
            ArtistItemClickListener(
                this,
                position
            )
        )

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ArtistViewHolder(
            AlbumItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent
            )
        )
    }

}
