package app.audio.adapter

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import com.beldenix.tv_remote.screen_mirroring.audios.AlbumAudiosActivity

/**
 * Opens AlbumAudiosActivity for the album at this position, passing its position, name and id as
 * extras. Any failure, such as an out-of-range position, is logged.
 */
class AlbumClickListener(private val adapter: AudiosAlbumsAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val albums = adapter.albums
        val context = adapter.context
        try {
            val intent = Intent(context, AlbumAudiosActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("albumName", albums[position].name)
            intent.putExtra("albumId", albums[position].id)
            ActivityCompat.startActivity(context, intent, null)
        } catch (e: Exception) {
            Log.e("AlbumClickListener", "Album click failed", e)
        }
    }
}
