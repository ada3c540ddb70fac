/*
 * Opens the album-videos screen for a tapped album row. It drops taps that come within
 * clickDebounceMillis of the last accepted tap on any row of the same adapter. The album and its
 * position are read from the holder at tap time and passed as intent extras.
 */
package app.landetro.adapter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.helpers.ThrottledClickListener
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_AlbumVideosActivity
import com.beldenix.tv_remote.ads.AdManager

class DebouncedAlbumOpenClick(
    private val adapter: AlbumsAdapter,
    private val holder: AlbumsAdapter.AlbumViewHolder,
) : ThrottledClickListener() {
    override fun onThrottledClick() {
        try {
            val now = System.currentTimeMillis()
            // Example: after a tap accepted at t=5000, a tap at t=5800 is dropped (800 < 1200) and
            // one at t=6300 goes through.
            if (now - adapter.lastClickTime < adapter.clickDebounceMillis) return
            adapter.lastClickTime = now

            val context = adapter.context
            val album = adapter.albumList[holder.adapterPosition]
            val pos = holder.adapterPosition

            AdManager.getInstance()
            // A context that is not an AppCompatActivity ends the click here
            context as AppCompatActivity
            val intent = Intent(context, SA_AlbumVideosActivity::class.java)
            intent.putExtra("position", pos)
            intent.putExtra("albumId", album.albumId)
            intent.putExtra("photoAlbumName", album.albumName)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }
}
