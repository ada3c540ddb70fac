/*
 * Plays one local video file in a VideoView with a MediaController. onCreate reads the path from
 * the "videoPath" extra, shows the file name as the title, starts playback and, after layout,
 * resizes the view to fit its container. onPause pauses playback, and onStart and onResume start
 * it again whenever the view is not playing. A back press stops playback first.
 */
package com.beldenix.tv_remote.screen_mirroring.videos

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import app.binding.VideoCardBinding
import app.callbacks.CastSettingsListener
import app.callbacks.ScreenNavigationListener
import com.beldenix.tv_remote.screen_mirroring.R
import app.helpers.ThemePrefs
import playback.VideoCompletionListener
import playback.VideoControlsClickListener
import java.io.File

class VideoPlayActivity : AppCompatActivity() {
    var binding: VideoCardBinding? = null

    override fun onBackPressed() {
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
        val videoUrl = intent.getStringExtra("videoPath")
        // Throws if the extra is missing, because the path is force-unwrapped; the same string is
        // then parsed as a URI.
        val file = File(videoUrl!!)
        binding!!.titleView.text = file.name
        ThemePrefs.getPrefIns(this@VideoPlayActivity)
        var mediaController = MediaController(this@VideoPlayActivity)
        mediaController.setAnchorView(binding!!.videoView)
        binding!!.videoView.setMediaController(mediaController)
        binding!!.videoView.setVideoURI(Uri.parse(videoUrl))
        mediaController = MediaController(this)
        // Fit the video into its container, keeping the aspect ratio, and center it
        binding!!.frameLayout.post {
        val aspectRatio = binding!!.videoView.width.toFloat() / binding!!.videoView.height.toFloat()
        val frameLayout = binding!!.frameLayout
        val containerWidth = frameLayout.width
        val containerHeight = frameLayout.height
        // Holds the height the video would need at the full container width. For a 1600x900 video
        // in a 1080x1920 container, this is 1080 / 1.78 ≈ 607.
        val containerAspectRatio = containerWidth / aspectRatio
        var newHeight: Int
        val newWidth: Int
        // If that height fits, the video spans the full width. Otherwise it spans the full height,
        // with a scaled width. In the example 607 < 1920, so the size becomes 1080x607 with a top
        // margin of (1920 - 607) / 2 = 656.
        if (containerAspectRatio < containerHeight.toFloat()) {
            newHeight = containerAspectRatio.toInt()
            newWidth = containerWidth
        } else {
            newWidth = (aspectRatio * containerHeight).toInt()
            newHeight = containerHeight
        }
        val marginLeft = (containerWidth - newWidth) / 2
        val marginTop = (containerHeight - newHeight) / 2
        binding!!.videoView.layout(
            marginLeft,
            marginTop,
            newWidth + marginLeft,
            newHeight + marginTop
        )
        }
        binding!!.videoView.requestFocus()
        binding!!.videoView.start()
        binding!!.videoView.setOnCompletionListener(VideoCompletionListener(this, mediaController))
        binding!!.actionIcon.setOnClickListener(VideoControlsClickListener(this, mediaController))
        binding!!.iconView.setOnClickListener(ScreenNavigationListener(this, 1))
        binding!!.thumbnailView.setOnClickListener(CastSettingsListener(this, 1))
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

    companion object {
        const val defaultValue = 0
    }
}
