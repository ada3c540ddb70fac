/*
 * Opens ArtistAudiosActivity for the artist at a fixed list position, passing the position plus
 * the artist's name and id under the keys "albumName" and "albumId". When AppUtils reports no
 * network, it first shows a short no-internet toast and then still launches. Any exception, such
 * as an out-of-range position, is swallowed silently.
 */
package app.audio.adapter

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.helpers.AppUtils
import com.beldenix.tv_remote.screen_mirroring.R
import com.beldenix.tv_remote.screen_mirroring.audios.ArtistAudiosActivity

class ArtistClickListener(private val adapter: AudiosArtistsAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val artists = adapter.artists
        val context = adapter.context
        try {
            if (!AppUtils.isNetworkConnected(context)) {
                Toast.makeText(
                    context,
                    context.getString(R.string.text_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
            val intent = Intent(context, ArtistAudiosActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("albumName", artists[position].name)
            intent.putExtra("albumId", artists[position].id)
            ActivityCompat.startActivity(context, intent, null)
        } catch (_: java.lang.Exception) {
        }
    }
}
