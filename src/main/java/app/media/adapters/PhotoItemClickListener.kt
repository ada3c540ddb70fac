/*
 * Reports a tap on a video row to mediaClickListener with the row's absolute position and the
 * SA_Photos at that index, both read at click time.
 */
package app.media.adapters

import android.view.View

class PhotoItemClickListener(
    private val holder:VideoAdapter.VideoViewHolder,
    private val adapter:VideoAdapter
): View.OnClickListener {
    override fun onClick(v: View?) {
        val pos=holder.absoluteAdapterPosition
        val i=adapter.mediaItems[holder.absoluteAdapterPosition]
        adapter.mediaClickListener.onMediaItemClick(pos,i)
    }
}
