/*
 * Plays one video file whose path arrives in the "videoPath" extra and shows the file name as the
 * title. A MediaController anchored to the VideoView gives on-screen controls, while a second
 * controller goes to the completion and action-icon listeners. A block posted after layout resizes
 * the view so it fits inside its frame and is centered there. Lifecycle callbacks pause playback
 * when the screen is left, and start it again in onStart and onResume if it is not already
 * playing.
 */
package com.beldenix.tv_remote.lanvotec.cast_videos

import app.casting.MultiActionClickListener
import app.casting.ScreenActionClickListener
import app.casting.NavigationClickListener
import app.casting.VideoCompletionListener
import app.helpers.ThemePrefs
import app.binding.VideoCardBinding
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.R
import java.io.File

class SA_VideoPlayActivity : AppCompatActivity() {

    var binding: VideoCardBinding? = null

    override fun onBackPressed() {
        // Stopping releases the player before the screen closes; super.onBackPressed runs either
        // way.
        if (binding!!.videoView.isPlaying) {
            binding!!.videoView.stopPlayback()
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoCardBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The !! throws at launch if the extra is missing, so callers must always supply a path.
        val videoPath = intent.getStringExtra("videoPath")!!
        val fileName = File(videoPath).name
        binding!!.titleView.text = fileName
        ThemePrefs.getPrefIns(this)
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding!!.videoView)
        binding!!.videoView.setMediaController(mediaController)
        binding!!.videoView.setVideoURI(Uri.parse(videoPath))
        val mediaController2 = MediaController(this)
        // Posting waits until the views have been laid out; at this point in onCreate their width
        // and height would still read 0.
        binding!!.frameLayout.post {
        val width = binding!!.videoView.width
        // The ratio comes from the view's current size, not from the video's own dimensions.
        val aspectRatio = width.toFloat() / binding!!.videoView.height
        val container = binding!!.frameLayout
        val containerWidth = container.width
        val containerHeight = container.height
        var videoWidth = containerWidth
        var videoHeight: Int
        // The view is fitted by width first. In a 1080x1920 frame with ratio 1.8, 1080/1.8 = 600 <
        // 1920, so the view becomes 1080x600 with a top margin of 660. In a 1920x800 frame, 1066
        // is not below 800, so the view becomes 1440x800 with a left margin of 240.
        if (videoWidth / aspectRatio < containerHeight) {
            videoHeight = (videoWidth / aspectRatio).toInt()
        } else {
            videoWidth = (containerHeight * aspectRatio).toInt()
            videoHeight = containerHeight
        }
        val leftMargin = (containerWidth - videoWidth) / 2
        val topMargin = (containerHeight - videoHeight) / 2
        binding!!.videoView.layout(leftMargin, topMargin, videoWidth + leftMargin, videoHeight + topMargin)
        }
        binding!!.videoView.requestFocus()
        binding!!.videoView.start()
        binding!!.videoView.setOnCompletionListener(VideoCompletionListener(this@SA_VideoPlayActivity, mediaController2))
        binding!!.actionIcon.setOnClickListener(MultiActionClickListener(0, this@SA_VideoPlayActivity, mediaController2))
        binding!!.iconView.setOnClickListener(ScreenActionClickListener(this@SA_VideoPlayActivity, 0))
        binding!!.thumbnailView.setOnClickListener(NavigationClickListener(this@SA_VideoPlayActivity, 0))
    }

    override fun onPause() {
        if (binding?.videoView!!.isPlaying) {
            binding?.videoView!!.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (!binding?.videoView!!.isPlaying) {
            binding?.videoView!!.start()
        }
        super.onResume()
    }

    override fun onStart() {
        if (!binding?.videoView!!.isPlaying) {
            binding?.videoView!!.start()
        }
        super.onStart()
    }
}
