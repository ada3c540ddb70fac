/*
 * Plays the single video whose path arrives in the videoPath extra and shows that file's name as
 * the title. Once the parent layout is measured, the VideoView is resized and centered inside it.
 * Playback starts in onCreate, restarts in onStart and onResume when stopped, and pauses in
 * onPause. When the video ends a play button appears, and pressing it replays with a second
 * MediaController. Back stops playback first if the video is playing.
 */
package com.beldenix.tv_remote.screencast.videos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.universal.tv.remote.control.R
import helpers.Analytics
import helpers.AppHelper
import helpers.PrefHelper
import w5.VideoPlayBinding
import java.io.File

class VideoPlayActivity : AppCompatActivity() {
    private lateinit var binding: VideoPlayBinding
    private lateinit var prefHelper: PrefHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val videoUrl = intent.getStringExtra("videoPath")
        // The extra must be present; File(...).name keeps only the last path segment.
        binding.titleText.text = File(videoUrl!!).name
        prefHelper = PrefHelper.getPrefIns(this)

        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(mediaController)
        binding.videoView.setVideoURI(Uri.parse(videoUrl))

        // A second controller, attached only after the video ends or is replayed.
        val controls = MediaController(this)
        // Posting defers the sizing until after layout, when the measured widths and heights are
        // no longer zero.
        binding.parentLayout.post {
        // The ratio comes from the VideoView's current size. For example, 1600 by 900 gives about
        // 1.78.
        val videoRatio: Float = binding.videoView.width.toFloat() / binding.videoView.height
        val layout = binding.parentLayout
        val layoutWidth = layout.width
        val layoutHeight = layout.height

        // Fit the video inside the parent layout, keeping its aspect ratio
        val scaledHeight = layoutWidth / videoRatio
        val videoWidth: Int
        val videoHeight: Int
        // With that ratio in a 1080 by 1920 parent, the scaled height is about 607, which is below
        // 1920, so the view becomes 1080 wide and 607 high; otherwise the width is scaled down
        // from the full height.
        if (scaledHeight < layoutHeight.toFloat()) {
            videoHeight = scaledHeight.toInt()
            videoWidth = layoutWidth
        } else {
            videoWidth = (layoutHeight.toFloat() * videoRatio).toInt()
            videoHeight = layoutHeight
        }

        // Integer halves of the leftover space center the view; in the example above, t = (1920 -
        // 607) / 2 = 656.
        val l = (layoutWidth - videoWidth) / 2
        val t = (layoutHeight - videoHeight) / 2
        val r = l + videoWidth
        val b = t + videoHeight

        binding.videoView.layout(l, t, r, b)
        }
        binding.videoView.requestFocus()
        binding.videoView.start()
        // At the end of playback the play button appears and the spare controller is hidden and
        // attached.
        binding.videoView.setOnCompletionListener {
            binding.playButton.visibility = View.VISIBLE
            controls.visibility = View.GONE
            binding.videoView.setMediaController(controls)
        }

        binding.playButton.setOnClickListener {
            binding.playButton.visibility = View.GONE
            binding.videoView.start()
            controls.visibility = View.VISIBLE
            binding.videoView.setMediaController(controls)
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.castButton.setOnClickListener {
            Analytics.logEvent(this, "video_play_activity_cast_btn_click")
            try {
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (e: Exception) {
                AppHelper.showToast(this, "Device not supported Screencast Feature")
            }
        }
    }

    /**
     * Both onStart and onResume start playback when it is stopped, so returning to the screen
     * continues the video that onPause paused.
     */
    override fun onStart() {
        if (!binding.videoView.isPlaying) {
            binding.videoView.start()
        }
        super.onStart()
    }

    override fun onResume() {
        if (!binding.videoView.isPlaying) {
            binding.videoView.start()
        }
        super.onResume()
    }

    override fun onPause() {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
        super.onPause()
    }

    /**
     * Playback is stopped only when the video is playing; either way, normal back navigation
     * follows.
     */
    override fun onBackPressed() {
        if (binding.videoView.isPlaying) {
            binding.videoView.stopPlayback()
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }

    }
}
