/*
 * Hides the controls and reattaches the same controller to the video view, as
 * VideoControlsClickListener also does on replay.
 */
package playback

import android.media.MediaPlayer
import android.view.View
import android.widget.MediaController
import com.beldenix.tv_remote.screen_mirroring.videos.VideoPlayActivity

/**
 * Shows the replay button again when the video ends.
 */
class VideoCompletionListener(val activity: VideoPlayActivity, val controls: MediaController) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // binding!! throws if the binding is null by then.
        activity.binding!!.actionIcon.visibility = View.VISIBLE
        controls.visibility = View.GONE
        activity.binding!!.videoView.setMediaController(controls)
    }
}
