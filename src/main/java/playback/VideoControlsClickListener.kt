package playback

import android.view.View
import android.widget.MediaController
import com.beldenix.tv_remote.screen_mirroring.videos.VideoPlayActivity

/**
 * The replay button: hides itself, plays the video again and attaches the controls.
 */
class VideoControlsClickListener(val activity: VideoPlayActivity, val controls: MediaController) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.binding!!.actionIcon.visibility = View.GONE
        activity.binding!!.videoView.start()
        controls.visibility = View.VISIBLE
        activity.binding!!.videoView.setMediaController(controls)
    }
}
