/*
 * Shows video thumbnails for casting, each row with an image and a progress indicator. Binding
 * loads the item's artUri through Glide inside a coroutine from viewScope on the thumbnail.
 * Glide's callbacks hide the indicator whether the load succeeds or fails. Every row gets a
 * VideoCastClickListener, which reads context, videoList, castingDeviceViewModel and
 * permissionHelper back from this adapter to choose which screen to open.
 */
package app.landetro.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemBinding
import app.helpers.ThemePrefs
import app.viewmodels.CastingDeviceViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import extensions.viewScope
import kotlinx.coroutines.launch
import app.billing.PremiumDialog

class VideosAdapter(val context: Context, val castingDeviceViewModel: CastingDeviceViewModel, val videoList: ArrayList<SA_Photos>, val permissionHelper: PremiumDialog): RecyclerView.Adapter<VideosAdapter.VideoViewHolder>() {

    val prefs: ThemePrefs = ThemePrefs.getPrefIns(context)

    class VideoViewHolder(binding: VideoItemBinding): RecyclerView.ViewHolder(binding.root){
        val root = binding.root
        val thumbnail = binding.videosIvItem
        val progress = binding.progressItem
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // Read before the coroutine starts, so the item and its uri are fixed at bind time, not
        // when the load runs.
        val archive = videoList[holder.adapterPosition]
        holder.progress.visibility = View.VISIBLE

        val uri = archive.artUri
        viewScope(holder.thumbnail).launch {
            // Decodes at 200 by 200 pixels with centre crop, caches the transformed result on disk
            // and allows memory-cache hits.
            Glide.with(context).load(uri).centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false)
                .override(200,200)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        holder.progress.visibility = View.GONE
                        return false
                    }
                    // Also sets the drawable directly. Returning false in both callbacks lets
                    // Glide continue its own handling of the target.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val drawable = resource as Drawable
                        holder.progress.visibility = View.GONE
                        holder.thumbnail.setImageDrawable(drawable)
                        return false
                    }
                })
                .into(holder.thumbnail)
        }

        // The listener stores this bind's position, which is not read again when the row is
        // tapped.
        holder.root.setOnClickListener(VideoCastClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(VideoItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
