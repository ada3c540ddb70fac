/*
 * Opens the photo list for one album when its row is tapped, and drops taps that come within the
 * adapter's click delay of the last accepted tap. The timestamp is kept on the adapter, so all
 * rows share one throttle.
 */
package lanvotec.cast_photos.adapters

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.helpers.ThrottledClickListener
import com.beldenix.tv_remote.ads.AdManager
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_AlbumPhotosActivity

class AlbumClickListener(
    val adapter: AlbumsAdapter,
    val holder: AlbumsAdapter.AlbumViewHolder,
    val position: Int,
): ThrottledClickListener(){

    override  fun onThrottledClick() {
        val currentTime = System.currentTimeMillis()
        // Example: the last accepted tap was at 1000 ms and a new tap comes at 1300 ms, which
        // gives 300 < 400, so it is ignored; a tap at 1450 ms passes.
        if (currentTime - adapter.lastClickTime < adapter.clickDelayMs) return
        else {
            adapter.lastClickTime = currentTime

            // The position is read again at tap time, and -1 or a stale index fails the range
            // check.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition !in adapter.albums.indices) return
            val bucketName = adapter.albums[adapterPosition]
            // Touches the shared ad manager instance before navigating
            AdManager.getInstance()
            val activity = adapter.context as AppCompatActivity
            val intent = Intent(activity, SA_AlbumPhotosActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("photoAlbumName", bucketName.name)
            intent.putExtra("albumId", bucketName.id)
            ContextCompat.startActivity(activity, intent, null)

        }
    }
}
