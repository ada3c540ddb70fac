/*
 * Opens SA_AlbumAudiosActivity for a tapped album row. The intent carries the list position, the
 * album name and the album id, all read from the adapter's albums list at that position.
 */
package lanrino

import android.content.Intent
import android.view.View

import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AlbumAudiosActivity
import app.models.Album

class AlbumItemClickListener(
    private val adapter: AlbumAdapter,
    private val pos: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = pos
        val albums:ArrayList<Album> = adapter.albums
        val context = adapter.context
        // An out-of-range position or a failed activity start is swallowed, so the tap then does
        // nothing.
        try {
            val intent =
                Intent(context, SA_AlbumAudiosActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra(
                "albumName",
                albums[position].name
            )
            intent.putExtra(
                "albumId",
                albums[position].id
            )
            context.startActivity(intent)

        } catch (e: Exception) {
        }
    }
}
