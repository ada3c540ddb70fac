/*
 * Plays one stream URL taken from the launching intent ("PATH") in an ExoPlayer attached to the
 * binding's player view, with a title from "ch_name" and a cast button shown only when "cast" is
 * true. The player is built in onCreate and again in onResume whenever it is null. It is released
 * in onPause on API 23 and below and in onStop above that. Because releasePlayer nulls mPlayer,
 * the next onResume rebuilds it from the same intent extra. Click handlers live in the companion
 * object, take the screen as an argument and reach its private state, forwarding play, pause and
 * disconnect to the injected casting view model. Of the Player.Listener callbacks, only
 * onPlayerStateChanged and onPositionDiscontinuity do any work.
 */
package com.beldenix.tv_remote.iptv

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.R
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.util.c_2
import app.viewmodels.CastingDeviceViewModel
import app.binding.VideoPlayerBinding
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.helpers.showHappyMomentRating
import premium.PremiumHelperAction
import org.koin.android.ext.android.inject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class PlayChannelScreen : AppCompatActivity(), Player.Listener {
    private val castingDeviceViewModel: CastingDeviceViewModel by inject()
    private lateinit var myPrefHelper: ThemePrefs
    private var mPlayer: ExoPlayer? = null
    private var videoUri: Uri? = null
    /**
     * Holds the media item index reported by the latest onPositionDiscontinuity callback.
     */
    private var pos: Int? = null
    var binding: VideoPlayerBinding? = null
    private var playPauseButton: ImageButton? = null
    private var fullScreenButton: ImageButton? = null
    private var startCastingButton: ImageView? = null
    /**
     * Starts true to match playStream setting playWhenReady; only togglePlayPauseOnClick flips it,
     * and no player callback updates it.
     */
    private var isPlaying = true
    /**
     * Starts at FILL; toggleResizeModeOnClick cycles it FILL to FIT to ZOOM and back to FILL, then
     * copies it to the player view.
     */
    private var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

    companion object
    {
        @JvmStatic
        fun onDialogButtonClick(dialog: Dialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun handleMenuClick(screen: PlayChannelScreen, view: View) = onPremiumButtonClick(screen, view)

        @JvmStatic
        fun handleToggleClick(screen: PlayChannelScreen, view: View) = togglePlayPauseOnClick(screen, view)

        @JvmStatic
        fun handleControlClick(screen: PlayChannelScreen, view: View) = toggleControlsOnClick(screen, view)

        private fun dismissDialogOnClick(dialog: Dialog, view: View)
        {
            dialog.dismiss()
        }

        private fun togglePlayPauseOnClick(screen: PlayChannelScreen, view: View)
        {
            // Each branch drives both the local player and the casting view model, so a connected
            // device follows the same play or pause state, and swaps the button icon to show the
            // opposite action.
            if (screen.isPlaying)
            {
                screen.mPlayer?.pause()
                screen.playPauseButton?.setBackgroundResource(R.drawable.ic_play)
                screen.isPlaying = false
                screen.castingDeviceViewModel.pauseMedia()
            }
            else
            {
                e_2.a_2.a().j.q("iptv_started")
                screen.mPlayer?.play()
                screen.playPauseButton?.setBackgroundResource(R.drawable.ic_pause)
                screen.isPlaying = true
                screen.castingDeviceViewModel.playMedia()
            }
        }

        private fun toggleControlsOnClick(screen: PlayChannelScreen, view: View)
        {
            screen.controlsHindAndShow()
        }

        private fun stopCastingOnClick(screen: PlayChannelScreen, view: View)
        {
            // With a connected device, the confirmation dialog is shown and playback continues.
            // Without one, a toast is shown, the player is stopped and released, and the screen
            // closes.
            val connectedDevice = screen.castingDeviceViewModel.connectedDevice
            if (connectedDevice != null)
            {
                screen.disconnectDevice(screen, connectedDevice, screen.getString(R.string.disconnect_msg))
                return
            }

            AppUtils.showToast(screen, screen.getString(R.string.could_not_find_casting_device_error))
            screen.castingDeviceViewModel
            screen.mPlayer?.stop()
            screen.mPlayer?.release()
            screen.finish()
        }

        // Bound to the toggle_controls_button view in onCreate. Sets a flag on the object from
        // e_2.a_2.a(), registers a lifecycle callback built from this screen, its simple class
        // name and a PremiumHelperAction, then finishes the screen.
        private fun onPremiumButtonClick(screen: PlayChannelScreen, view: View)
        {
            val premiumHelper = e_2.a_2.a()
            premiumHelper.n.g = true
            val action = PremiumHelperAction(premiumHelper)
            val simpleName = PlayChannelScreen::class.simpleName
            screen.application.registerActivityLifecycleCallbacks(c_2(screen, simpleName, action))
            screen.finish()
        }

        private fun toggleResizeModeOnClick(screen: PlayChannelScreen, view: View)
        {
            // Worked trace: starting at FILL, clicks give FIT, then ZOOM, then FILL again. ZOOM
            // and any other mode fall to else and return FILL.
            screen.resizeMode = when (screen.resizeMode)
            {
                AspectRatioFrameLayout.RESIZE_MODE_FIT -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                AspectRatioFrameLayout.RESIZE_MODE_FILL -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                else -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            }

            // The binding is set in onCreate before any click listener exists, so the non-null
            // assertion holds here.
            screen.binding!!.playerView.resizeMode = screen.resizeMode
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        myPrefHelper = ThemePrefs.getPrefIns(this)

        // The title and control buttons are looked up inside playerView because they are part of
        // its controller layout, not of the activity root.
        val tvChannelName = binding!!.playerView.findViewById<TextView>(R.id.exo_title)

        val toggleControls = binding!!.playerView.findViewById<ImageView>(R.id.toggle_controls_button)
        playPauseButton = binding!!.playerView.findViewById(R.id.exo_pause2)
        fullScreenButton = binding!!.playerView.findViewById<ImageButton>(R.id.exo_fullscreen)
        startCastingButton = binding!!.playerView.findViewById(R.id.start_cast)
        val url = intent?.getStringExtra("PATH")
        // The extras are nullable because intent is accessed with safe calls; the comparison with
        // true below treats a null value like false and hides the cast button.
        val startCast = intent?.getBooleanExtra("cast", false)
        tvChannelName.text = intent?.getStringExtra("ch_name")
        if (startCast == true)
            startCastingButton?.visibility = View.VISIBLE
        else
            startCastingButton?.visibility = View.GONE

        Log.d("playActivity","Channel Name: $url")
        // In onCreate mPlayer is always still null, so only a non-null URL is needed here. The
        // onResume that follows then finds a player and does not build a second one.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || mPlayer == null) && url != null)
        {
            initializePlayer(url)
            Log.d("playActivity","Channel Name: ${url}")
        }

        // Tapping anywhere on the root view flips the controller between shown and hidden.
        binding!!.root.setOnClickListener { toggleControlsOnClick(this, it) }

        toggleControls.setOnClickListener { onPremiumButtonClick(this, it) }

        playPauseButton?.setOnClickListener { togglePlayPauseOnClick(this, it) }

        fullScreenButton?.setOnClickListener { toggleResizeModeOnClick(this, it) }

        startCastingButton?.setOnClickListener {
            stopCastingOnClick(this, it)
        }
    }

    /**
     * When the controller is enabled, it is hidden and then disabled so it stays away. Otherwise
     * it is shown and enabled. A null binding fails the first check, and the safe calls on the
     * second path then do nothing.
     */
    private fun controlsHindAndShow()
    {
        if (binding?.playerView?.useController == true)
        {
            binding!!.playerView.hideController()
            binding!!.playerView.useController = false
            return
        }

        binding?.playerView?.showController()
        binding?.playerView?.useController = true
    }
    /**
     * Builds a Locale from the language code and writes it into the resources' configuration. It
     * then calls onConfigurationChanged so the activity receives the new configuration without
     * being recreated.
     */
    fun setLocale(newLocale: String?) {
        val locale = Locale(newLocale)
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        onConfigurationChanged(configuration)
    }

    /**
     * Registers this activity as the listener before attaching the player to the view and starting
     * the stream, so state callbacks such as buffering reach onPlayerStateChanged from the first
     * load.
     */
    private fun initializePlayer(urlStream: String) {
        mPlayer = ExoPlayer.Builder(this)
                .build()
                .apply {
                    addListener(this@PlayChannelScreen)
                }
        binding?.playerView?.player = mPlayer
        playStream(urlStream)
    }

    private fun playStream(url: String)
    {
        // The string is parsed without checks; checkUrl is not called on this path.
        val uri = url.toUri()
        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(uri)
            .build()
        mPlayer?.setMediaItem(mediaItem)
        // prepare starts loading, and playWhenReady makes playback begin as soon as enough data is
        // buffered, matching the initial isPlaying value of true.
        mPlayer?.prepare()
        mPlayer?.playWhenReady = true
    }

    private fun releasePlayer() {
        // The listener is removed before release, and the field is nulled so the null checks in
        // onCreate and onResume know to build a new player.
        mPlayer?.removeListener(this)
        mPlayer?.release()
        mPlayer = null
    }

    public override fun onPause()
    {
        super.onPause()
        // On API 23 and below the player is released as soon as the activity pauses. Newer
        // versions keep it through onPause because a paused activity can still be visible in
        // multi-window, and release it in onStop instead.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }

    /**
     * Uses the deprecated combined callback. The progress bar shows while buffering or idle and
     * hides once ready or ended, so a failed load that drops back to idle leaves the spinner
     * visible.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING, Player.STATE_IDLE ->
                // Show a progress bar
                binding?.progressBar?.visibility = View.VISIBLE
            Player.STATE_READY, Player.STATE_ENDED -> {
                // Hide the progress bar
                binding?.progressBar?.visibility = View.GONE
                if (playbackState == Player.STATE_ENDED)
                    Log.e("TAG", "Video ended")
            }
            else -> {}
        }
    }

    public override fun onStop()
    {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M)
        {
            releasePlayer()
        }
    }

    override fun onResume() {
        // The saved language is applied before super.onResume so resources resolved afterwards use
        // it.
        setLocale(ThemePrefs.getSelectedLangCode())
        super.onResume()
        // The player released in onPause or onStop is built again when the screen comes back.
        val url = intent?.getStringExtra("PATH")
        // The rebuilt player gets a fresh media item with no seek, so no earlier playback position
        // is restored.
        if (mPlayer == null && url != null)
        {
            initializePlayer(url)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        pos = newPosition.mediaItemIndex
    }

    /**
     * From here to the list-based onCues, the overrides have empty bodies, so those player events
     * are ignored.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onPlaybackStateChanged(state: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }
    override fun onTracksChanged(tracks: Tracks) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onSeekBackIncrementChanged(i: Long) {
    }

    override fun onSeekForwardIncrementChanged(i: Long) {
    }
    override fun onMaxSeekToPreviousPositionChanged(i: Long) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: MutableList<Cue>) {
    }

    /**
     * Shows a full-screen, non-cancelable dialog from exit_fragment, so only its close and cancel
     * views dismiss it. The device's friendly name goes on the stop_casting view, and the message
     * goes on disconnect_message. The view with id cancel disconnects through the view model,
     * shows the rating prompt, hides the cast button and dismisses the dialog; close only
     * dismisses.
     */
    fun disconnectDevice(appCompatActivity: Activity, device: ConnectableDevice, message: String)
    {
        val homeActivity = appCompatActivity
        val disconnectDialog = Dialog(homeActivity)
        try
        {
            // window can be null here; any exception is swallowed, so the dialog still shows, just
            // without the transparent background.
            disconnectDialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        }
        catch (_: Exception)
        {
        }
        disconnectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        disconnectDialog.setContentView(R.layout.exit_fragment)
        try
        {
            // -1 for both sizes is MATCH_PARENT, which makes the dialog window fill the screen.
            disconnectDialog.window!!.setLayout(-1, -1)
        }
        catch (_: Exception)
        {
        }

        val closeBtn = disconnectDialog.findViewById<ImageView>(R.id.close_exit)
        val stopCastingButton = disconnectDialog.findViewById<TextView>(R.id.stop_casting)
        val cancelButton = disconnectDialog.findViewById<TextView>(R.id.cancel)
        val disconnectText = disconnectDialog.findViewById<TextView>(R.id.disconnect_message)
        stopCastingButton.text = device.friendlyName
        disconnectText.text = message
        closeBtn.setOnClickListener {
            dismissDialogOnClick(disconnectDialog, it)
        }
        cancelButton.setOnClickListener {
            castingDeviceViewModel.disconnect()
            showHappyMomentRating(this@PlayChannelScreen)
            startCastingButton?.visibility = View.GONE
            disconnectDialog.dismiss()
        }
        disconnectDialog.setCancelable(false)
        disconnectDialog.setCanceledOnTouchOutside(false)
        disconnectDialog.show()
    }

    fun isValidUrl(url: String): Boolean {
        // matches() requires the whole string to fit Patterns.WEB_URL, so surrounding text makes
        // the check fail.
        return android.util.Patterns.WEB_URL.matcher(url).matches()
    }

    /**
     * Makes a blocking HTTP GET, so it must be called off the main thread. Only a 200 response
     * counts as reachable. Only the connect phase is given a 5000 ms timeout. Any exception,
     * including a malformed URL, is printed and yields false.
     */
    fun isUrlReachable(urlString: String): Boolean {
        return try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.connect()
            val responseCode = connection.responseCode
            connection.disconnect()
            responseCode == HttpURLConnection.HTTP_OK
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun checkUrl(urlString: String): Boolean {
        // The format check runs first, so an invalid string never opens a connection.
        return if (isValidUrl(urlString)) {
            isUrlReachable(urlString)
        } else {
            false
        }
    }
}
