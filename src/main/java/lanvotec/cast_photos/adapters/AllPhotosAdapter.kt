/*
 * Lists photos as square thumbnails. Each bind hides the play icon, loads the photo's art URI
 * through Glide in a coroutine on the image view, and sets a PhotoCastClickListener on the row.
 * The constructor values and the click fields are public, so that listener, which receives this
 * adapter, can reach them.
 */
package lanvotec.cast_photos.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PhotoCastClickListener
import app.binding.VideoItemBinding
import app.helpers.ThemePrefs
import app.extensions.viewScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import app.viewmodels.CastingDeviceViewModel
import app.billing.PremiumDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch
import java.util.ArrayList

class AllPhotosAdapter(
        val context : Context ,
        val castingDeviceViewModel: CastingDeviceViewModel,
        val imageLoader: ThemePrefs,
        val photos: ArrayList<SA_Photos>,
        val callback: PremiumDialog
    ) : RecyclerView.Adapter<AllPhotosAdapter.AllPhotosViewHolder>() {

        /**
         * Starts at construction time, and together with the 400 ms delay it forms the same
         * throttle fields that AlbumsAdapter has.
         */
        var lastClickTime = System.currentTimeMillis()
        val clickDelayMs = 400L
        var selectedIndex : Int = 0

        override fun getItemCount(): Int {
            return photos.size
        }

        override fun onBindViewHolder(holder: AllPhotosViewHolder, position: Int) {

            // Holders are recycled, so the icon is hidden on every bind instead of only once.
            holder.playIcon.visibility = View.GONE

            holder.photoView.viewScope().launch {

                val adapterPosition = holder.adapterPosition
                // The position is read again inside the coroutine, and if the holder has been
                // unbound the coroutine returns without loading.
                if (adapterPosition == RecyclerView.NO_POSITION) return@launch
                Glide.with(context)
                        .load(photos[adapterPosition].artUri)
                        .centerCrop()
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .override(200, 200)
                        .listener(AllPhotosArtListener(holder))
                        .into(holder.photoView)
            }
            // Unlike the album rows, no bind-time position is passed here; the listener gets the
            // holder instead.
            holder.rootLayout.setOnClickListener(
                PhotoCastClickListener(1, this, holder)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllPhotosViewHolder {
            return AllPhotosViewHolder(VideoItemBinding.inflate(LayoutInflater.from(context),parent))
        }

        class AllPhotosViewHolder(binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

            val photoView : ImageView = binding.videosIvItem
            val playIcon : ImageView = binding.playIcon
            val rootLayout : RelativeLayout = binding.root
            val progressBar : ProgressBar = binding.progressItem

        }
    }
