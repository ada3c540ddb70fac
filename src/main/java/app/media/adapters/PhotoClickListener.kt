/*
 * Handles a tap on a photo row by recording it as the adapter's selection and reporting it through
 * clickEvent.
 */
package app.media.adapters

import android.view.View

class PhotoClickListener(
    private val holder: CastImagesAdapter.PhotoViewHolder,
    private val adapter: CastImagesAdapter
): View.OnClickListener {
    override fun onClick(p0: View?) {
        // Stops when the holder has no valid row, such as the value -1 (NO_POSITION).
        if (holder.absoluteAdapterPosition !in adapter.photoList.indices) return
        adapter.selectedPosition = holder.bindingAdapterPosition
        val position=holder.absoluteAdapterPosition
        val photo=adapter.photoList[holder.absoluteAdapterPosition]
        adapter.clickEvent.onPhotoClickEvent(position,photo)
    }
}
