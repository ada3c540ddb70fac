/*
 * Opens SA_VideoPlayActivity with the file path of the tapped video row, taken from the
 * VideosAdapter list.
 */
package app.adapters.album

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideoPlayActivity
import com.beldenix.tv_remote.ads.AdManager

class VideoItemClickListener(
    private val adapter: VideosAdapter,
    private val holder: VideosAdapter.VideoViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.adapterPosition
        // A holder that has no valid position, or a position past the end of a shrunken list, does
        // nothing.
        if (position !in adapter.videos.indices) return
        val ctx = adapter.context
        AdManager.getInstance()

        // The adapter is expected to live inside an activity
        (ctx as AppCompatActivity)

        // The player receives only the path, under the "videoPath" key.
        ctx.startActivity(
            Intent(ctx, SA_VideoPlayActivity::class.java).putExtra(
                "videoPath", adapter.videos[position].path
            )
        )
    }

}
