/*
 * Opens the album photos screen for a tapped album row, sending the album's name and id plus the
 * row position captured when this listener was built.
 */
package photo.adapters

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.helpers.ThrottledClickListener
import com.beldenix.tv_remote.screen_mirroring.photos.AlbumPhotosActivity
import com.beldenix.tv_remote.ads.AdManager

class AlbumClickListener(
    private val adapter: AlbumsAdapter,
    private val holder: AlbumsAdapter.AvidComponentAdapter,
    private val position: Int
) : ThrottledClickListener() {

    override fun onThrottledClick() {
        val currentTime = System.currentTimeMillis()
        // lastClickTime lives on the adapter, so this gate spans every row: with the last accepted
        // tap at 1000 ms, a tap at 1300 is dropped (300 < 400) and one at 1450 goes on.
        if (currentTime - adapter.lastClickTime < adapter.clickDelay) {
            return
        }

        adapter.lastClickTime = currentTime

        // The album is looked up by the holder's current position, which can differ from the
        // stored position if rows moved after binding.
        val storyPosition = holder.adapterPosition
        val selectedAlbum = adapter.albums[storyPosition]

        AdManager.getInstance()
        val activity = adapter.context as AppCompatActivity
        val intent = Intent(activity, AlbumPhotosActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("photoAlbumName", selectedAlbum.name)
        intent.putExtra("albumId", selectedAlbum.id)
        ContextCompat.startActivity(activity, intent, null)
    }
}
