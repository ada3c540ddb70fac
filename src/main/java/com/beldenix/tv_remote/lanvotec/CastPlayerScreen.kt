/*
 * Casts entries of the shared static photo list to a connected device and mirrors the remote
 * playback locally. onCreate reads the media type and start position from the intent, then shows
 * either an image grid with a slideshow for photos or a silent ExoPlayer for any other type. Each
 * item is sent to the device as an HTTP URL built by generatePlayableUri and passed through
 * CastingDeviceViewModel. Device events arrive through lambdas stored in ListenerRegistry; this
 * screen installs them in onCreate and clears them in onDestroy only while they are still its own.
 * Seeks made on the local player are forwarded to the device's MediaControl, and reported play
 * states drive the local player and the play button.
 */
package com.beldenix.tv_remote.lanvotec

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.media.adapters.CastImagesAdapter
import app.media.adapters.VideoAdapter
import app.viewmodels.CastingDeviceViewModel
import casting.EmptyResponseListener
import casting.ListenerRegistry
import com.bumptech.glide.Glide
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_Photos
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zipoapps.ads.PhShimmerBannerAdView
import app.binding.CastPlayerBinding
import network.NetworkUtils
import app.helpers.ThemePrefs
import app.touch.ItemDragCallback as ItemTouchCallback
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Grid photo clicks arrive in onPhotoClickEvent; taps and removals in the playlist sheet arrive in
 * onMediaItemClick and onMediaItemCrossClick.
 */
class CastPlayerScreen : AppCompatActivity(), CastImagesAdapter.OnPhotoClickListener, VideoAdapter.MediaClickListener {

    // ViewModel & Core
    internal val castingDeviceViewModel: CastingDeviceViewModel by inject()
    private lateinit var preferencesHelper: ThemePrefs
    /**
     * startImagePlayback and stopImagePlayback must share this one Handler, because
     * removeCallbacks only cancels posts made on the same handler.
     */
    internal val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // ExoPlayer
    var mExoPlayerInstance: ExoPlayer? = null

    // Adapters
    private var videoPlaylistAdapter: VideoAdapter? = null
    /**
     * Stays null until the coroutine in updateMediaAdapter builds it, which is why every use goes
     * through a safe call.
     */
    var imagePlaylistAdapter: CastImagesAdapter? = null

    // Playlist
    private var mediaPlaylist: ArrayList<Map<String, String>>? = null
    private var serverMediaLink: String? = null
    var mediaFile: File? = null
    /**
     * Index into mediaPhotosList; it starts at the intent's "pos" value and is moved by grid
     * clicks, playlist clicks and showNextImage.
     */
    var currentPosition = 0
    var CURRENT_ORIENTATION = 0
    private var currentMediaType: String? = null
    var isMuted = false

    // Image playback
    val imageSwitchIntervalMillis = 5000L
    /**
     * Null until imagePlaybackCallback first fires; until then startImagePlayback posts nothing.
     */
    private var mediaPlaybackRunnable: Runnable? = null
    var isImagePlaying = false
    var isPreOrForward = false
    private var mediaPlayStateDialog: Dialog? = null
    /**
     * Lets imagePlaybackCallback build the slideshow runnable only on its first call.
     */
    private var isImagePlayingActive = true
    var seekPositionMillis = 10000L

    // UI Components
    lateinit var castPlayerBinding: CastPlayerBinding
    var playlistBottomSheetDialog: BottomSheetDialog? = null
    var loadingDialog: Dialog? = null

    // Flags
    var mediaChangeReason = 1
    /**
     * Filled from the intent with a default of true, so only an explicit false makes onCreate cast
     * immediately.
     */
    private var isDeviceDiscovery: Boolean? = null
    /**
     * While true, each slideshow run posts the next one; once false, the chain stops after the
     * current image.
     */
    var isHandlerRunning = true
    /**
     * These four fields keep the exact lambdas this screen put into ListenerRegistry, so onDestroy
     * can compare them by identity and leave alone any callbacks installed later by another
     * screen.
     */
    private var ownStateCallback: Any? = null
    private var ownConnectionCallback: Any? = null
    private var ownImageCallback: Any? = null
    private var ownPlayStateCallback: Any? = null

    companion object {
        /**
         * Shared by the grid adapter, the playlist adapter and every index read in this class. For
         * any type other than "audio", onCreate reads mediaPhotosList[currentPosition] outside a
         * try block, so the list must already hold that index when the screen opens.
         */
        var mediaPhotosList = arrayListOf<SA_Photos>()

        // The click bodies the shared listeners name (DismissClickListener, SwitchClickListener, LgChannelOrCast*).
        fun onDialogClick(dialog: Dialog, v: View) = dialog.dismiss()
        /**
         * callOnClick runs whatever listener setupClickListeners put on the button; before that it
         * does nothing, and before onCreate the lateinit binding throws when accessed.
         */
        fun stopCastAndFinish(screen: CastPlayerScreen, v: View) = screen.castPlayerBinding.stopButton.callOnClick()
        fun closeOnClick(screen: CastPlayerScreen, v: View) = screen.castPlayerBinding.closeButton.callOnClick()
        fun onStartCastClick(screen: CastPlayerScreen, v: View) = screen.castPlayerBinding.startCastButton.callOnClick()
    }

    // --- Lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the screen and bind its views; the extra checks run in layout order
        val rootView = layoutInflater.inflate(R.layout.activity_cast_player, null, false)
        // Views go into CastPlayerBinding by position, so this argument order must match its
        // constructor. Any missing id throws from requireChildView before setContentView runs. A
        // root that is not a ConstraintLayout fails the cast with a ClassCastException.
        castPlayerBinding = CastPlayerBinding(
            rootView as ConstraintLayout,
            requireChildView<TextView>(rootView, R.id.screen_title),
            requireChildView<ImageView>(rootView, R.id.iv_back)
                .also { requireChildView<PhShimmerBannerAdView>(rootView, R.id.ph_banner) },
            requireChildView<ImageView>(rootView, R.id.cp_close)
                .also { requireChildView<CardView>(rootView, R.id.cp_thumb_card) },
            requireChildView<RecyclerView>(rootView, R.id.cp_images_rv),
            requireChildView<ImageView>(rootView, R.id.cp_connect)
                .also { requireChildView<ConstraintLayout>(rootView, R.id.top_bar) },
            requireChildView<PlayerControlView>(rootView, R.id.cp_player_controls),
            requireChildView<ConstraintLayout>(rootView, R.id.cp_controls_panel),
            requireChildView<ConstraintLayout>(rootView, R.id.cp_image_panel),
            requireChildView<ImageView>(rootView, R.id.cp_disconnect),
            requireChildView<ImageView>(rootView, R.id.cp_forward),
            requireChildView<ImageView>(rootView, R.id.cp_mute),
            requireChildView<ImageView>(rootView, R.id.cp_next_photo),
            requireChildView<ImageView>(rootView, R.id.cp_next_slide),
            requireChildView<ImageView>(rootView, R.id.cp_next_track),
            requireChildView<ImageView>(rootView, R.id.cp_play_pause),
            requireChildView<ImageView>(rootView, R.id.cp_playlist),
            requireChildView<ImageView>(rootView, R.id.cp_prev_photo),
            requireChildView<ImageView>(rootView, R.id.cp_prev_track),
            requireChildView<ImageView>(rootView, R.id.cp_rewind),
            requireChildView<ImageView>(rootView, R.id.cp_thumbnail),
            requireChildView<ImageView>(rootView, R.id.cp_slideshow)
                .also { requireChildView<ConstraintLayout>(rootView, R.id.cp_slideshow_bar) },
            requireChildView<ConstraintLayout>(rootView, R.id.cp_playlist_panel),
            requireChildView<ConstraintLayout>(rootView, R.id.cp_video_panel),
            requireChildView<ImageView>(rootView, R.id.cp_start_cast),
            requireChildView<ImageView>(rootView, R.id.cp_stop)
        )
        setContentView(rootView)

        preferencesHelper = ThemePrefs.getPrefIns(this)

        intent.run {
            serverMediaLink = "${getStringExtra("server_video_url")}"
            // A missing extra gives the text "null", so currentMediaType is
            // non-null from here on and the later `!!` on it cannot throw. The same applies to
            // serverMediaLink.
            currentMediaType = "${getStringExtra("type")}"
            // Defaults to 0 when the caller gives no position.
            currentPosition = getIntExtra("pos", 0)
            isDeviceDiscovery = getBooleanExtra("discoveryActivity", true)
        }

        mediaPlaylist = arrayListOf()

        when {
            // matches() requires the whole string to be "photo", so "photos" or "Photo" take the
            // player branch instead of the image panel.
            currentMediaType?.let { Pattern.compile("photo").matcher(it).matches() } == true -> {
                castPlayerBinding.apply {
                    controlsPanel.visibility = View.GONE
                    videoPanel.visibility = View.GONE
                    exoPlayerView.visibility = View.GONE
                    playlistPanel.visibility = View.VISIBLE
                    imagePanel.visibility = View.VISIBLE
                    // Resolves to the activity's own method, since the binding has no member of
                    // that name; it fills the grid on a background coroutine.
                    updateMediaAdapter()
                }
            }
            else -> {
                // The buffering dialog opened here stays up until the device reports Playing or
                // Unknown through playStateCallback.
                initializePlayer()
                handleBufferingState()
            }
        }


        //Set Thumbnail
        if (currentMediaType.equals("audio", ignoreCase = false)) {
            // The comparison is case-sensitive, so only exactly "audio" gets the placeholder;
            // every other type loads the list entry's artUri, which also needs currentPosition to
            // be in range.
            Glide.with(this)
                .load(resources.getDrawable(R.drawable.placeholder))
                .into(castPlayerBinding.serverThumbnail)
        } else {
            Glide.with(this)
                .load(mediaPhotosList[currentPosition].artUri)
                .into(castPlayerBinding.serverThumbnail)
        }




        // Built for every media type; its adapter reads the same shared mediaPhotosList.
        initializeBottomSheet()





        // Handle device discovery
        if (isDeviceDiscovery == false) {
            // Used when the screen opens without going through discovery; connectedDevice!! throws
            // if no device is connected at that point.
            castingDeviceViewModel.castMedia(
                mediaPhotosList[currentPosition].path.toString(),
                generatePlayableUri(mediaPhotosList[currentPosition].path.toString()),
                currentMediaType!!,
                castingDeviceViewModel.connectedDevice!!
            )
        }

        // Register cast state callbacks
        observeViewModelState()

        // Setup click listeners
        setupClickListeners()

        // Locale setup
        setLocale(ThemePrefs.getSelectedLangCode())
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs on real configuration changes and on the direct call from setLocale, so the title
        // is re-read in the newly applied language.
        castPlayerBinding.mediaTitle.text = getString(R.string.media_player)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes whatever file another part of the program put into mediaFile, but only when it
        // still exists on disk.
        mediaFile?.let {
            if (it.exists()) mediaFile?.delete()
        }
        castingDeviceViewModel.castServer?.stopServer()
        // Removes the pending slideshow post so the runnable cannot fire after the activity is
        // gone.
        stopImagePlayback()
        mExoPlayerInstance?.release()
        mExoPlayerInstance = null
        // Each registry slot is reset only when it still holds this screen's lambda. The state,
        // image and play-state slots get an empty lambda, while the connection slots are set to
        // null.
        if (ListenerRegistry.stateCallback === ownStateCallback) ListenerRegistry.stateCallback = { }
        if (ListenerRegistry.onConnectionChanged === ownConnectionCallback) {
            ListenerRegistry.onConnectionChanged = null
            // Set by this screen's ConnectionStateHandler; they hold the screen too.
            ListenerRegistry.onPlaybackReset = null
            ListenerRegistry.onStopRequested = null
        }
        if (ListenerRegistry.imagePlaybackCallback === ownImageCallback) ListenerRegistry.imagePlaybackCallback = { }
        if (ListenerRegistry.playStateCallback === ownPlayStateCallback) ListenerRegistry.playStateCallback = { }
    }




    private fun observeViewModelState() {
        castingDeviceViewModel.castingState.value
        var lastMediaState: Any? = castingDeviceViewModel.isMediaPlaying.value
        ListenerRegistry.stateCallback = { state ->
            lastMediaState = state
        }
        // Wires the player controls to the connected device.
        ListenerRegistry.onConnectionChanged = ConnectionStateHandler(this, Ref.ObjectRef<Boolean?>().apply { element = castingDeviceViewModel.isMediaPlaying.value })
        // Invoked once right away with the current connection status, so the controls match the
        // device state from the moment the screen opens.
        ListenerRegistry.onConnectionChanged?.invoke(castingDeviceViewModel.connectedDevice != null)

        // Image playback: prepare the slideshow runnable once
        ListenerRegistry.imagePlaybackCallback = { isPlayable ->
            if (isImagePlayingActive) {
                // Each run shows the next image and then posts itself again through
                // startImagePlayback, which keeps a chain going at imageSwitchIntervalMillis
                // spacing.
                mediaPlaybackRunnable = object : Runnable {
                    override fun run() {
                        showNextImage()
                        if (isHandlerRunning) startImagePlayback()
                    }
                }
                // Without this flag a later callback would replace the runnable, and
                // stopImagePlayback could then no longer remove the copy already posted.
                isImagePlayingActive = false
            }
        }
        // Recorded right after installation so onDestroy's identity checks match these exact
        // instances.
        ownStateCallback = ListenerRegistry.stateCallback
        ownConnectionCallback = ListenerRegistry.onConnectionChanged
        ownImageCallback = ListenerRegistry.imagePlaybackCallback
    }

    private fun setupClickListeners() {

        // Disconnect from the device, or leave when none is connected
        castPlayerBinding.disconnectButton.setOnClickListener {
            // With a device connected, a confirmation dialog handles the disconnect. Without one,
            // the player is released and the screen closes at once.
            castingDeviceViewModel.connectedDevice?.let { device ->
                disconnectDevice(this, device, getString(R.string.cast_disconnect_msg))
            } ?: run {
                Toast.makeText(this, getString(R.string.no_device_connected), Toast.LENGTH_SHORT).show()
                mExoPlayerInstance?.clearVideoSurface()
                mExoPlayerInstance?.release()
                finish()
            }
        }

        // Close the player and stop casting
        castPlayerBinding.closeButton.setOnClickListener {
            // Unlike stopButton, this path also releases the local player before stopping remote
            // media and closing the session.
            mExoPlayerInstance?.clearVideoSurface()
            mExoPlayerInstance?.release()
            castingDeviceViewModel.stopMedia()
            castingDeviceViewModel.closeSession()
            finish()
        }

        // Stop casting
        castPlayerBinding.stopButton.setOnClickListener {
            // Stops remote playback and closes the session, but leaves releasing the local player
            // to onDestroy.
            castingDeviceViewModel.stopMedia()
            castingDeviceViewModel.closeSession()
            finish()
        }

        // Back
        castPlayerBinding.backButton.setOnClickListener {
            finish()
        }

        // Start casting the current image
        castPlayerBinding.startCastButton.setOnClickListener {
            // The button stays disabled for 3000 ms to block repeated taps. connectionProgress
            // opens a loading dialog that cannot be cancelled, and recastImage is the method here
            // that dismisses it.
            castPlayerBinding.startCastButton.isEnabled = false
            connectionProgress()
            // Starts on an IO-dispatcher scope that is not tied to the activity, so the work keeps
            // running if the screen closes first.
            CoroutineScope(Dispatchers.IO).launch { adjustImageRotation(mediaPhotosList[currentPosition].path.toString()) }
            // Re-enables the button after the fixed delay, whether or not the cast has finished.
            Handler(Looper.getMainLooper()).postDelayed({
                castPlayerBinding.startCastButton.isEnabled = true
            }, 3000)
        }

        // Disconnect callback, built but never registered
        val disconnectCallback: (Boolean) -> Unit = { status ->
            val device = castingDeviceViewModel.connectedDevice
            device?.disconnect()
            castingDeviceViewModel.disconnect()
            castingDeviceViewModel.connectedDevice = null
            mExoPlayerInstance?.clearVideoSurface()
            mExoPlayerInstance?.release()
            finish()
        }

        // Streaming playback status callback
        ListenerRegistry.playStateCallback = { playStatus ->
            when (playStatus) {
                // The silent local player is prepared only here, when the device reports Playing,
                // so the local timeline starts along with the remote one. The buffering dialog
                // closes and the button shows pause.
                MediaControl.PlayStateStatus.Playing -> {
                    mExoPlayerInstance?.prepare()
                    mExoPlayerInstance?.play()
                    mediaPlayStateDialog?.dismiss()
                    castPlayerBinding.playButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.pause_24)
                    )
                }

                // Unknown also closes the buffering dialog, so either the first Playing or the
                // first Unknown report ends the wait.
                MediaControl.PlayStateStatus.Unknown -> {
                    mediaPlayStateDialog?.dismiss()
                    mExoPlayerInstance?.pause()
                }

                // Idle and Paused both pause the local copy and switch the button back to play.
                MediaControl.PlayStateStatus.Idle -> {
                    mExoPlayerInstance?.pause()
                    castPlayerBinding.playButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.play_btn)
                    )
                }

                MediaControl.PlayStateStatus.Paused -> {
                    mExoPlayerInstance?.pause()
                    castPlayerBinding.playButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.play_btn)
                    )
                }

                // Pauses the local copy but leaves any open buffering dialog in place.
                MediaControl.PlayStateStatus.Buffering -> {
                    mExoPlayerInstance?.pause()
                }

                // Rewinds the local copy to 0 ms and sets isMediaPlaying to false, so the next
                // start begins from the beginning.
                MediaControl.PlayStateStatus.Finished -> {
                    mExoPlayerInstance?.pause()
                    mExoPlayerInstance?.seekTo(0L)
                    castingDeviceViewModel.isMediaPlaying.value = false
                    castPlayerBinding.playButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.play_btn)
                    )
                }

                else -> Unit
            }
        }
        // Recorded for the identity check in onDestroy.
        ownPlayStateCallback = ListenerRegistry.playStateCallback

    }




    // --- Player Initialization ---

    private fun initializePlayer() {
        try {
            // The local player has volume 0 and playWhenReady false; it only follows the device's
            // state and is the surface the user seeks on.
            mExoPlayerInstance = ExoPlayer.Builder(this).build().apply {
                castPlayerBinding.exoPlayerView.player = this
                playWhenReady = false
                volume = 0f
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                    }

                    override fun onPlayWhenReadyChanged(
                        playWhenReady: Boolean,
                        reason: Int
                    ) {
                    }

                    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                    }

                    override fun onRepeatModeChanged(repeatMode: Int) {
                    }

                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    }

                    override fun onPlayerError(error: PlaybackException) {
                    }

                    override fun onPlayerErrorChanged(error: PlaybackException?) {
                    }

                    override fun onPositionDiscontinuity(
                        oldPosition: Player.PositionInfo,
                        newPosition: Player.PositionInfo,
                        reason: Int
                    ) {
                        // mediaChangeReason picks the seek path. For 11, the device's position is
                        // fetched and handed to SeekForwardListener; for 12, to SeekBackListener.
                        // Any other value, including the default 1, forwards a user seek directly.
                        // Nothing in this method changes the value.
                        when (mediaChangeReason) {
                            11 -> {
                                castingDeviceViewModel.getMediaControl()?.getPosition(object :
                                    MediaControl.PositionListener {
                                    override fun onSuccess(duration: Long?) {
                                        // The result is handled on the main looper after a 200 ms
                                        // delay rather than in the callback itself.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            SeekForwardListener(this@CastPlayerScreen).onSuccess(duration)
                                        }, 200)
                                    }

                                    // If the position query fails, no seek is made.
                                    override fun onError(error: ServiceCommandError?) {}
                                })
                            }
                            12 -> {
                                castingDeviceViewModel.getMediaControl()?.getPosition(object :
                                    MediaControl.PositionListener {
                                    override fun onSuccess(duration: Long?) {
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            SeekBackListener(this@CastPlayerScreen).onSuccess(duration)
                                        }, 200)
                                    }

                                    override fun onError(error: ServiceCommandError?) {}
                                })
                            }
                            else -> {
                                // Only discontinuities caused by a seek are forwarded, using the
                                // new position in milliseconds; other reasons such as automatic
                                // transitions are ignored.
                                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                                    castingDeviceViewModel.getMediaControl()?.seek(newPosition.positionMs,
                                        EmptyResponseListener()
                                    )
                                }
                            }
                        }
                    }

                })
            }
            // The item is set here, but the player is not prepared until the device reports
            // Playing.
            mExoPlayerInstance?.setMediaItem(MediaItem.fromUri(mediaPhotosList[currentPosition].path.toString()))
        } catch (e: Exception) {
        }
    }

    // --- Playlist Management ---

    override fun onPhotoClickEvent(position: Int, photo: SA_Photos) {
        // Indexes at or past the end only show a toast; in-range clicks also need a connected
        // device.
        if (position < mediaPhotosList.size) {
            if (castingDeviceViewModel.connectedDevice != null) {
                castingDeviceViewModel.displayMedia(castingDeviceViewModel.connectedDevice, generatePlayableUri(mediaPhotosList[position].path.toString()), mediaPhotosList[position].path.toString())
                Glide.with(this).load(mediaPhotosList[position].artUri).into(castPlayerBinding.serverThumbnail)
                // The new row is marked selected, and both the new row and the old row (still held
                // in currentPosition) are redrawn; currentPosition is updated last so the old
                // highlight is cleared.
                imagePlaylistAdapter?.selectedPosition = position
                castPlayerBinding.imageRv.scrollToPosition(position)
                imagePlaylistAdapter?.notifyItemChanged(position)
                imagePlaylistAdapter?.notifyItemChanged(currentPosition)
                currentPosition = position
            } else {
                Toast.makeText(this, getString(R.string.please_connect_connectable_device), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.no_playlist_items_found), Toast.LENGTH_SHORT).show()
        }
    }

    fun showNextImage() {
        // With 5 items and currentPosition 3, the slideshow advances to 4; at 4 it takes the else
        // branch and wraps to 0.
        if (currentPosition < mediaPhotosList.size - 1) {
            if (castingDeviceViewModel.connectedDevice != null) {
                // Redraws the old row before the increment so its highlight is cleared.
                imagePlaylistAdapter?.notifyItemChanged(currentPosition)
                currentPosition++
                castingDeviceViewModel.displayMedia(castingDeviceViewModel.connectedDevice, generatePlayableUri(mediaPhotosList[currentPosition].path.toString()), mediaPhotosList[currentPosition].path.toString())
                Glide.with(this).load(mediaPhotosList[currentPosition].artUri).into(castPlayerBinding.serverThumbnail)
                imagePlaylistAdapter?.selectedPosition = currentPosition
                castPlayerBinding.imageRv.scrollToPosition(currentPosition)
                imagePlaylistAdapter?.notifyItemChanged(currentPosition)
            } else {
                Toast.makeText(this, getString(R.string.please_connect_connectable_device), Toast.LENGTH_SHORT).show()
            }
        } else {
            // At the last item the slideshow post is removed, the first item is shown again and a
            // toast reports the end of the list.
            stopImagePlayback()
            currentPosition = 0
            castingDeviceViewModel.displayMedia(castingDeviceViewModel.connectedDevice, generatePlayableUri(mediaPhotosList[currentPosition].path.toString()), mediaPhotosList[currentPosition].path.toString())
            Glide.with(this).load(mediaPhotosList[currentPosition].artUri).into(castPlayerBinding.serverThumbnail)
            imagePlaylistAdapter?.selectedPosition = currentPosition
            castPlayerBinding.imageRv.scrollToPosition(currentPosition)
            imagePlaylistAdapter?.notifyItemChanged(currentPosition)
            Toast.makeText(this, getString(R.string.no_playlist_items_found), Toast.LENGTH_SHORT).show()
        }
    }

    // --- Image Playback ---

    fun startImagePlayback() {
        // Posts a single run after imageSwitchIntervalMillis (5000 ms); later runs come from the
        // runnable posting itself again.
        mediaPlaybackRunnable?.let {
            mainThreadHandler.postDelayed(it, imageSwitchIntervalMillis)
        }
    }

    fun stopImagePlayback() {
        try {
            // Removes only pending posts of the current runnable; a run already in progress is not
            // interrupted.
            mediaPlaybackRunnable?.let { mainThreadHandler.removeCallbacks(it) }
        } catch (e: Exception) {
            Log.d("TAG", "pauseImages: $e")
        }
    }

    // --- Helpers ---

    fun setLocale(localeCode: String?) {
        // Changes the Resources configuration of this activity in place, then calls
        // onConfigurationChanged by hand, because updateConfiguration does not trigger it.
        val locale = Locale(localeCode)
        val res = resources
        val config = res.configuration
        config.locale = locale
        res.updateConfiguration(config, res.displayMetrics)
        onConfigurationChanged(config)
    }

    internal fun generatePlayableUri(serverFilePath: String): String {
        val serverFile = File(serverFilePath)
        val sdcardPath = Environment.getExternalStorageDirectory().path
        // The external-storage prefix is removed wherever it appears, and the rest is URL-encoded
        // with "/" kept. For example, "/storage/emulated/0/DCIM/a b.jpg" with that root becomes
        // "/DCIM/a%20b.jpg".
        val serverFileUriPath = Uri.encode(serverFile.path.replace(sdcardPath, "", false), "/")
        val serverFileUri = "http://" + NetworkUtils.getIpAddress(this) + ":" + 8080 + "/" + serverFileUriPath
        return serverFileUri
    }

    private fun formatToTimeString(millis: Int): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600 % 24
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    // Finds a required child of an inflated layout and reports a missing one by its resource name
    private fun <T : View> requireChildView(rootView: View, id: Int): T =
        ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    private fun updateMediaAdapter() {
        // The adapter is built on an IO thread, but it is attached on the main thread because
        // RecyclerView may only be touched there. The grid stays empty until then.
        CoroutineScope(Dispatchers.IO).launch {
            imagePlaylistAdapter = CastImagesAdapter(this@CastPlayerScreen, mediaPhotosList, this@CastPlayerScreen)
            withContext(Dispatchers.Main) {
                // Two-column vertical grid.
                castPlayerBinding.imageRv.layoutManager = GridLayoutManager(this@CastPlayerScreen, 2, GridLayoutManager.VERTICAL, false)
                castPlayerBinding.imageRv.adapter = imagePlaylistAdapter
            }
        }
    }

    private fun recastImage(serverThumbnailUrl: String) {
        // The device is read once, and the cast runs only if it is non-null; the loading dialog is
        // dismissed in both cases.
        CoroutineScope(Dispatchers.IO).launch {
            val device = castingDeviceViewModel.connectedDevice
            withContext(Dispatchers.Main) {
                if (device != null) {
                    castingDeviceViewModel.castMedia(
                        serverThumbnailUrl,
                        generatePlayableUri(serverThumbnailUrl),
                        currentMediaType.toString(),
                        device
                    )
                }
                loadingDialog?.dismiss()
            }
        }
    }

    private fun handleBufferingState() {
        // Full-screen transparent dialog that the back key can close but a touch outside cannot.
        mediaPlayStateDialog = Dialog(this)
        try { mediaPlayStateDialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable()) } catch (_: Exception) {}
        mediaPlayStateDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mediaPlayStateDialog?.setContentView(R.layout.animated_dialouge_for_buffering)
        try { mediaPlayStateDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) } catch (_: Exception) {}
        mediaPlayStateDialog?.setCancelable(true)
        mediaPlayStateDialog?.setCanceledOnTouchOutside(false)
        mediaPlayStateDialog?.show()
    }

    private fun connectionProgress() {
        // Each call creates a new dialog and overwrites the reference, so only the latest one can
        // be dismissed through loadingDialog.
        loadingDialog = Dialog(this)
        try { loadingDialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable()) } catch (_: Exception) {}
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.reqest_dialog)
        try { loadingDialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) } catch (_: Exception) {}
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.show()
    }

    private fun initializeBottomSheet() {
        // Uses setCancelable(false), so the sheet closes only through the sheet_close button.
        playlistBottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)

        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_playlist, null, false)
        val playlistCloseButton = requireChildView<ImageView>(sheetView, R.id.sheet_close)
        requireChildView<TextView>(sheetView, R.id.sheet_title)
        val playlistRecyclerview = requireChildView<RecyclerView>(sheetView, R.id.sheet_playlist_rv)
        playlistBottomSheetDialog?.setCancelable(false)
        playlistBottomSheetDialog?.setContentView(sheetView)

        // The playlist shares the static mediaPhotosList, and the attached ItemTouchHelper lets
        // rows be dragged through ItemTouchCallback.
        videoPlaylistAdapter = VideoAdapter(this, mediaPhotosList, this)
        val itemTouchHelper = ItemTouchHelper(ItemTouchCallback(videoPlaylistAdapter!!))
        itemTouchHelper.attachToRecyclerView(playlistRecyclerview)

        playlistRecyclerview.adapter = videoPlaylistAdapter
        playlistCloseButton.setOnClickListener { playlistBottomSheetDialog?.dismiss() }
    }

    override fun onMediaItemClick(position: Int, photo: SA_Photos) {
        // With a device connected, the local player is stopped, rewound and given the new item,
        // and the device is told to display it. Without one, the method returns before
        // isMediaPlaying or the thumbnail change.
        if (castingDeviceViewModel.connectedDevice != null) {
            mExoPlayerInstance?.stop()
            mExoPlayerInstance?.seekTo(0L)
            currentPosition = position
            mExoPlayerInstance?.setMediaItem(MediaItem.fromUri(mediaPhotosList[position].path.toString()))
            castingDeviceViewModel.displayMedia(castingDeviceViewModel.connectedDevice, generatePlayableUri(mediaPhotosList[currentPosition].path.toString()), mediaPhotosList[currentPosition].path.toString())
        } else {
            castingDeviceViewModel.connectedDevice?.let {
                castingDeviceViewModel.castMedia(mediaPhotosList[position].path.toString(), generatePlayableUri(mediaPhotosList[position].path.toString()), currentMediaType!!, it)
            }
            return
        }
        // Marks playback as running before the device reports any state.
        castingDeviceViewModel.isMediaPlaying.value = true
        Glide.with(this).load(mediaPhotosList[position].artUri).into(castPlayerBinding.serverThumbnail)
    }

    override fun onMediaItemCrossClick(position: Int) {
        // Position 0 is never removed. With 3 items, only positions 1 and 2 pass this check; the
        // whole list is then redrawn.
        if (position > 0 && position <= mediaPhotosList.size - 1) {
            mediaPhotosList.removeAt(position)
            videoPlaylistAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The dialog is built on the given activity, but the confirm button calls this screen's view
     * model and finishes this screen. Cancel only dismisses the dialog.
     */
    fun disconnectDevice(appCompatActivity: Activity, device: ConnectableDevice, message: String) {
        val dialoug = Dialog(appCompatActivity)
        try { dialoug.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable()) } catch (_: Exception) {}
        dialoug.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialoug.setContentView(R.layout.disconnect_dialoug)
        try { dialoug.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) } catch (_: Exception) {}
        val cancelDisconnection = dialoug.findViewById<ImageView>(R.id.image_disconnect_cancel)
        val deviceTitle = dialoug.findViewById<TextView>(R.id.text_disconnect_title)
        val disconnectButeon = dialoug.findViewById<TextView>(R.id.text_disconnect)
        val deviceInfo = dialoug.findViewById<TextView>(R.id.text_disconnect_info)
        // The title shows the device's friendlyName, and the body shows the message the caller
        // passed in.
        deviceTitle.text = device.friendlyName
        deviceInfo.text = message
        cancelDisconnection.setOnClickListener { dialoug.dismiss() }
        disconnectButeon.setOnClickListener {
            castingDeviceViewModel.disconnect()
            dialoug.dismiss()
            finish()
        }
        dialoug.setCancelable(false)
        dialoug.setCanceledOnTouchOutside(false)
        dialoug.show()
    }
}
