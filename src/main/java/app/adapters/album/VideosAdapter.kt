/*
 * Binds a list of VideoItem entries to rows that show a thumbnail loaded by Glide, with a progress
 * spinner shown while it loads. Each bind attaches a VideoItemClickListener that reads this
 * adapter's context and videos list when it is tapped, so those two fields are shared with it.
 */
package app.adapters.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemBinding
import app.helpers.ThemePrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import app.extensions.lifecycleScope
import kotlinx.coroutines.launch
import app.models.VideoItem
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class VideosAdapter(
    val context: Context,
    val videos: ArrayList<VideoItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        ThemePrefs.getInstance(context)
    }


    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return VideoViewHolder(VideoItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoHolder = holder as VideoViewHolder
        // Holders are recycled and may come back with the spinner hidden from an earlier row, so
        // it is shown again on each bind.
        videoHolder.progressBar.visibility = View.VISIBLE
        // The URI is read once here. A holder later rebound to another row starts a new load for
        // that row's URI.
        val videoUri = videos[videoHolder.adapterPosition].uri
        videoHolder.thumbnail.lifecycleScope.launch {
            // The thumbnail is center-cropped to 200x200 pixels and cached on disk as the
            // transformed result, so a repeated load can skip decoding the video frame again.
            Glide.with(context)
                .load(videoUri)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .override(200, 200)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        videoHolder.progressBar.visibility = View.GONE
                        // Returning false lets Glide go on with its default failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        videoHolder.progressBar.visibility = View.GONE
                        // Returning false below means Glide also delivers this drawable to the
                        // target passed to into().
                        videoHolder.thumbnail.setImageDrawable(resource)
                        return false
                    }
                })
                .into(videoHolder.thumbnail)
        }

        // A new listener is made on each bind. It reads the holder's position at click time, not
        // at bind time.
        videoHolder.root.setOnClickListener(VideoItemClickListener(this, videoHolder))
    }

    // 视图持有者
    class VideoViewHolder(binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail = binding.videosIvItem
        /**
         * The root view of the item layout must be a RelativeLayout, or this cast throws when the
         * holder is created.
         */
        val root = binding.root as RelativeLayout
        val progressBar = binding.progressItem
    }
}
