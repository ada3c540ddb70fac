/*
 * Shows SA_Photos thumbnails in a RecyclerView, loading each one with Glide and reporting taps
 * through OnPhotoClickListener. PhotoClickListener shares state with the adapter: it writes
 * selectedPosition and reads photoList. onBindViewHolder reads selectedPosition to decide which
 * row gets the selected background.
 */
package app.media.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPhotoBinding
import app.extensions.viewLifecycleScope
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
import kotlinx.coroutines.launch

/**
 * photoList is kept by reference, so its size and order when a row is bound or clicked decide what
 * that row shows and reports.
 */
class CastImagesAdapter(
    val context: Context,
    val photoList: ArrayList<SA_Photos>,
    val clickEvent: OnPhotoClickListener

) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a click
     * moves it. PhotoClickListener sets it, and a row shows the change only when it is bound
     * again.
     */
    var selectedPosition:Int=0
    override fun getItemCount(): Int =photoList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater=LayoutInflater.from(context)
        val view=inflater.inflate(R.layout.item_photo,parent,false)
        // The inflated root must be a RelativeLayout, or this cast throws.
        val layout=view as RelativeLayout
        // Bind the item's views, failing on the first one that is missing
        var missingId=R.id.play_icon
        val playIcon=ViewBindings.findChildViewById(view, R.id.play_icon) as ImageView?
        if (playIcon!=null)
        {
            missingId=R.id.progress_item
            val progress=ViewBindings.findChildViewById(view, R.id.progress_item) as ProgressBar?
            if (progress!=null)
            {
                missingId=R.id.videos_iv_item
                val thumbnail=ViewBindings.findChildViewById(view, R.id.videos_iv_item) as ImageView?
                if (thumbnail!=null)
                {
                    val binding=ItemPhotoBinding(layout,layout,playIcon,progress,thumbnail)
                    return PhotoViewHolder(binding)
                }
            }
        }
        // Gives the full resource name, e.g. com.beldenix.tv_remote:id/play_icon.
        val resourceName=view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val photoHolder=holder as PhotoViewHolder
        // The load runs in the thumbnail's viewLifecycleScope. The row index is read from
        // absoluteAdapterPosition when the block runs, not from the position argument.
        photoHolder.thumbnail.viewLifecycleScope.launch{
            Glide.with(context)
                .load(photoList[photoHolder.absoluteAdapterPosition].artUri)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .listener(object : RequestListener<Drawable>{
                    // Hides the spinner and returns false, so Glide still applies the failure to
                    // the target itself.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        photoHolder.progress.visibility= View.GONE
                        return false
                    }

                    // Returning true tells Glide the listener has already set the image, so the
                    // bitmap set here is what the view shows. The drawable must be a
                    // BitmapDrawable, or the cast throws.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        photoHolder.progress.visibility= View.GONE
                        var bitmap: Bitmap = (resource as BitmapDrawable).bitmap
                        val width = bitmap.width
                        val height = bitmap.height
                        val reqWidth = width / 6
                        val reqheight = height / 6
                        val length: Int = bitmap.byteCount
                        // Downscale large bitmaps before showing them
                        if (length>1000000)
                        {
                            // Only bitmaps over 1,000,000 bytes are shrunk, to a sixth per side by
                            // integer division. At 4 bytes per pixel, a 1000×1000 bitmap is
                            // 4,000,000 bytes and becomes 166×166. A 400×400 bitmap is 640,000
                            // bytes and is kept as it is.
                            bitmap =
                                Bitmap.createScaledBitmap(bitmap, reqWidth, reqheight, false)
                        }
                        photoHolder.thumbnail.setImageBitmap(bitmap)
                        return true
                    }
                })
                .into(photoHolder.thumbnail)
        }
        // The listener reads the holder's position at click time, not this bind's position.
        val li=PhotoClickListener(photoHolder,this)
        photoHolder.container.setOnClickListener(li)
        // Every other row is reset to transparent, which also clears a highlight left on a
        // recycled view.
        if (selectedPosition==photoHolder.bindingAdapterPosition)
        {
            photoHolder.background.background=androidx.appcompat.content.res.AppCompatResources.getDrawable(context,R.drawable.selected_background)
        }else
        {
            photoHolder.background.setBackgroundColor(Color.TRANSPARENT)
        }
    }


    class PhotoViewHolder(binding:ItemPhotoBinding) :RecyclerView.ViewHolder(binding.root)
    {
        val thumbnail=binding.videosIvItem
        val container=binding.root
        val progress=binding.progressItem
        val background=binding.itemBg
    }

    /**
     * Receives the tapped row's absolute adapter position and its SA_Photos from
     * PhotoClickListener.
     */
    interface OnPhotoClickListener{
        fun onPhotoClickEvent(position:Int,photo: SA_Photos)
    }
}
