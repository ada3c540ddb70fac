/*
 * Opens SA_ArtistAudiosActivity for a tapped artist row. The intent carries the position, the
 * artist name under the albumName key and the artist's artId under the albumId key, all read from
 * the adapter's artists list.
 */
package lanrino

import android.content.Intent
import android.view.View
import android.widget.Toast

import app.helpers.AppUtils
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_ArtistAudiosActivity
import app.models.ArtistModel

class ArtistItemClickListener(
    private val adapter: ArtistAdapter,
    private val pos: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = pos
        val albums:ArrayList<ArtistModel> = adapter.artists
        val context = adapter.context
        // Any exception, such as a position past the list end or a failed activity start, is
        // swallowed and nothing opens.
        try {
            // Without a network a short toast is shown, and the code below still builds and starts
            // the intent either way.
            if (!AppUtils.isNetworkConnected(context))
                Toast.makeText(context,
                    context
                        .getString(R.string.no_networkVV),
                    Toast.LENGTH_SHORT).show()
            val intent =
                Intent(context,
                    SA_ArtistAudiosActivity::class.java)
            intent.putExtra("position",
                position)
            intent.putExtra(
                "albumName",
                albums[position]
                    .name
            )
            intent.putExtra(
                "albumId",
                albums[position]
                    .artId
            )
            context
                .startActivity(intent)

        } catch (e: Exception) {
        }
    }
}
