/*
 * Shows SA_Photos media as titled rows with Glide-loaded thumbnails, and reports taps on a row or
 * its play icon through MediaClickListener. onBindViewHolder loads the image, sets the title and
 * attaches PhotoItemClickListener and PhotoCrossClickListener. Both listeners read mediaItems and
 * mediaClickListener back from the adapter. The ItemTouchCallback methods reorder mediaItems in
 * place and tint the affected row.
 */
package app.media.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVideoBinding
import app.extensions.viewLifecycleScope
import app.touch.ItemDragCallback.ItemTouchCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import androidx.viewbinding.ViewBindings
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * mediaItems is the list passed in, not a copy, so the reordering done by onItemMove is visible to
 * whoever holds it.
 */
class VideoAdapter(
     val context: Context,
     val mediaItems: ArrayList<SA_Photos>,
     val mediaClickListener: MediaClickListener

): RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchCallback {
    /**
     * Moves one item by swapping neighbours step by step, so the items in between shift by one.
     * From 1 to 4 it swaps (1,2), (2,3) and (3,4), which puts the old item 1 at index 4 and items
     * 2 to 4 at indices 1 to 3. From 4 to 1 it swaps (4,3), (3,2) and (2,1).
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mediaItems, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mediaItems, i, i - 1)
            }
        }
        // Runs after the swaps, so rows bound later read the new order.
        notifyItemMoved(fromPosition, toPosition)

    }

    /**
     * onItemSelected tints the row grey and onItemClear paints it white, not back to whatever
     * background the layout had.
     */
    override fun onItemSelected(viewHolder: VideoViewHolder?) {
        viewHolder?.root?.setBackgroundColor(Color.GRAY)
    }

    override fun onItemClear(viewHolder: VideoViewHolder?) {
        viewHolder?.root?.setBackgroundColor(Color.WHITE)
    }

    override fun getItemCount(): Int =mediaItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater=LayoutInflater.from(context)
        val view=inflater.inflate(R.layout.item_video,parent,false)
        // Bind the item's views, failing on the first one that is missing
        var missingId=R.id.card_view
        // card_view and image_view are only checked for presence and are not passed into
        // ItemVideoBinding. As in the photo adapter, missingId is set before each lookup, so the
        // exception names the view that was absent.
        if (ViewBindings.findChildViewById(view, R.id.card_view) as CardView? != null)
        {
            missingId=R.id.image_view
            if (ViewBindings.findChildViewById(view, R.id.image_view) as ImageView? != null)
            {
                missingId=R.id.play_icon
                val playIcon=ViewBindings.findChildViewById(view, R.id.play_icon) as ImageView?
                if (playIcon!=null)
                {
                    missingId=R.id.progress_item
                    val progress=ViewBindings.findChildViewById(view, R.id.progress_item) as ProgressBar?
                    if (progress!=null)
                    {
                        missingId=R.id.tv_video_title
                        val title=ViewBindings.findChildViewById(view, R.id.tv_video_title) as TextView?
                        if (title!=null)
                        {
                            missingId=R.id.videos_iv_item
                            val thumbnail=ViewBindings.findChildViewById(view, R.id.videos_iv_item) as ImageView?
                            if (thumbnail!=null)
                            {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val binding=ItemVideoBinding(view as ConstraintLayout,playIcon,progress,title,thumbnail)
                                return VideoViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName=view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val videoHolder=holder as VideoViewHolder
        // The load matches the photo adapter's, plus a placeholder that stays until the image
        // arrives. The row index is read when the block runs.
        videoHolder.thumbnail.viewLifecycleScope.launch{
            Glide.with(context)
                .load(mediaItems[videoHolder.absoluteAdapterPosition].artUri)
                .placeholder(R.drawable.ic_music_placeholder)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .listener(object : RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide apply the failure to the view itself.
                        videoHolder.progress.visibility=View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Because true is returned below, Glide does not set the drawable, so the
                        // bitmap set here replaces the placeholder.
                        videoHolder.progress.visibility=View.GONE
                        var bitmap: Bitmap = (resource as BitmapDrawable).bitmap
                        val width = bitmap.width
                        val height = bitmap.height
                        val reqWidth = width / 6
                        val reqheight = height / 6
                        val length: Int = bitmap.byteCount
                        // Downscale large bitmaps before showing them
                        if (length>1000000)
                        {
                            // Over 1,000,000 bytes, the bitmap is cut to a sixth per side by
                            // integer division. At 4 bytes per pixel, 1920×1080 is 8,294,400 bytes
                            // and becomes 320×180.
                            bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqheight, false)
                        }
                        videoHolder.thumbnail.setImageBitmap(bitmap)
                        return true
                    }
                })
                .into(videoHolder.thumbnail)
        }
        videoHolder.title.text=mediaItems[videoHolder.absoluteAdapterPosition].title
        Log.d("videotitle","${mediaItems[videoHolder.absoluteAdapterPosition].title}")
        // A tap on the row reports position and item, while a tap on the play icon reports only
        // the position. Both listeners are created again on every bind.
        val li=PhotoItemClickListener(videoHolder,this)
        videoHolder.root.setOnClickListener(li)

        val li2=PhotoCrossClickListener(videoHolder,this)
        videoHolder.playIcon.setOnClickListener(li2)


    }



    /**
     * root is both the tap target for the row and the view that onItemSelected and onItemClear
     * tint.
     */
    class VideoViewHolder(binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail=binding.videosIvItem
        val title=binding.tvVideoTitle
        val root=binding.root
        val progress=binding.progressItem
        val playIcon=binding.playIcon
    }

    /**
     * onMediaItemClick gets the row's position and its item. onMediaItemCrossClick gets only the
     * position of the row whose play icon was tapped.
     */
    interface MediaClickListener {
        fun onMediaItemClick(pos: Int, i: SA_Photos)
        fun onMediaItemCrossClick(pos: Int)
    }
}
