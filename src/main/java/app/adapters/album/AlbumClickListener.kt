/*
 * Opens AlbumVideosActivity for the album row that was tapped. It checks and updates the click
 * timestamp held by VideosAlbumsAdapter, so all rows of one adapter share one cooldown. It then
 * passes the holder's position, the album id and the album name as intent extras.
 */
package app.adapters.album

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.beldenix.tv_remote.screen_mirroring.videos.AlbumVideosActivity
import com.beldenix.tv_remote.ads.AdManager
import app.helpers.ThrottledClickListener

class AlbumClickListener(
    private val adapter: VideosAlbumsAdapter,
    private val holder: VideosAlbumsAdapter.AlbumViewHolder
) : ThrottledClickListener() {

    override fun onThrottledClick() {
        try {
            val currentTime = System.currentTimeMillis()
            val lastTime = adapter.lastClickTime

            val ctx = adapter.context
            // Ignore clicks that come too soon after the previous one
            if (currentTime - lastTime < adapter.clickIntervalMillis)
                return
            // Example: with the interval at 1200 ms and the last accepted click at 10,000, a click
            // at 10,800 is dropped, while one at 11,300 is accepted and becomes the new timestamp.
            adapter.lastClickTime = currentTime

            val album = adapter.albums[holder.adapterPosition]
            val position = holder.adapterPosition


            AdManager.getInstance()

            (ctx as AppCompatActivity)


            val targetIntent = Intent(ctx, AlbumVideosActivity::class.java).apply {
                putExtra("position", position)
                putExtra("albumId", album.albumId)
                putExtra("photoAlbumName", album.albumName)
            }

            ContextCompat.startActivity(ctx, targetIntent, null)


        }
        catch (e: Exception) {
            // Any exception is logged and the click is dropped, for example a holder with no valid
            // position or a context that is not an AppCompatActivity.
            Log.e("AlbumClickListener", "Album click failed", e)
        }


    }

}
