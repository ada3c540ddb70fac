/*
 * When playback finishes, shows the action icon, hides the given MediaController and attaches it
 * to the activity's video view again; binding must be non-null or the !! throws.
 */
package app.casting

import android.media.MediaPlayer
import android.view.View
import android.widget.MediaController
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideoPlayActivity

class VideoCompletionListener(
    val activity: SA_VideoPlayActivity,
    val controls: MediaController,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        activity.binding!!.actionIcon.visibility = View.VISIBLE
        controls.visibility = View.GONE
        activity.binding!!.videoView.setMediaController(controls)
    }
}
