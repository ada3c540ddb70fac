/*
 * Reports a tap on a video row's play icon to mediaClickListener, passing only the row's absolute
 * adapter position.
 */
package app.media.adapters

import android.view.View

class PhotoCrossClickListener(
    private val holder: VideoAdapter.VideoViewHolder,
    private val adapter: VideoAdapter
): View.OnClickListener {
    override fun onClick(v: View?) {
        val pos=holder.absoluteAdapterPosition
        adapter.mediaClickListener.onMediaItemCrossClick(pos)


    }
}
