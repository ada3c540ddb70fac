/*
 * Keeps the app's cast state. Discovery fills discoveredDevices with devices that have a media
 * player. A cast starts a CastServerClass for the chosen file on SERVER_PORT, connects the device
 * if needed and asks its MediaPlayer to show or play the URL. The launch result stores
 * launchSession and mediaControl, which play, pause and stop then use. Play-state changes go out
 * both as LiveData and through ListenerRegistry callbacks. mediaType is shared state that the
 * launch callbacks read later, so it has to be set before a launch. closeSession and disconnect
 * undo these steps.
 */
package app.viewmodels

import E4.ConnectableDeviceEntry
import E4.DiscoveryState
import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.devices.DeviceEntry
import app.lists.DeviceList
import casting.EmptyResponseListener
import casting.ListenerRegistry
import com.beldenix.tv_remote.ConnectSdk.core.MediaInfo
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDeviceListener
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManager
import com.beldenix.tv_remote.ConnectSdk.discovery.DiscoveryManagerListener
import com.beldenix.tv_remote.ConnectSdk.service.DeviceService
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaPlayer
import com.beldenix.tv_remote.ConnectSdk.service.capability.VolumeControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.listeners.ResponseListener
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession
import com.beldenix.tv_remote.lanvotec.CastServerClass
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import listener.ServerConnectionListener
import java.io.File
import java.io.IOException

/**
 * One instance for the whole app (Koin single): finds cast targets, keeps the connected device,
 * serves the chosen file from this phone on SERVER_PORT and has the TV play it.
 */
class CastingDeviceViewModel(private val context: Context) : ViewModel(), DiscoveryManagerListener,
    ConnectableDeviceListener, ServerConnectionListener {

    /**
     * The device the last cast went to, set by whenReady. Mute changes and getMediaControl fall
     * back to it, and disconnect clears it.
     */
    var connectedDevice: ConnectableDevice? = null
    val selectedDevice = MutableLiveData<ConnectableDevice?>()

    /**
     * One list instance for the whole lifetime. devicesLiveData is set to this same object after
     * each change rather than to a new list.
     */
    val discoveredDevices = DeviceList<DeviceEntry>()
    val devicesLiveData = MutableLiveData<DeviceList<DeviceEntry>>()
    /**
     * statusText exposes castingState read-only. startDiscovery moves it to SEARCHING, and
     * updateState sets any other state.
     */
    val castingState = MutableLiveData(DiscoveryState.IDLE)
    val statusText: LiveData<DiscoveryState> get() = castingState

    var castServer: CastServerClass? = null
    val isMediaPlaying = MutableLiveData<Boolean?>()
    val currentTrack = MutableLiveData<Int?>()
    val errorEvents = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int?>()
    /**
     * Starts from the Cast framework's current session, if one is open when the view model is
     * built. remoteMediaClient reads it.
     */
    val castSession = MutableLiveData<CastSession?>(CastContext.getSharedInstance(context).sessionManager.currentCastSession)

    private var mediaControl: MediaControl? = null
    private var launchSession: LaunchSession? = null
    /**
     * Read by launch for the MIME fallback and the photo branch, and by LaunchResult.onSuccess.
     * castMedia(device, url, path) does not set it, so the previous cast's type stays in place.
     */
    private var mediaType = "video"
    /**
     * The cast waiting for the device to connect. onDeviceReady runs it and clears it, and
     * onConnectionFailed drops it. A second cast sent before the connection completes replaces the
     * first.
     */
    private var pendingLaunch: (() -> Unit)? = null

    init {
        // Mute toggles from the player screen go to the connected device's VolumeControl. Nothing
        // happens when there is no device or it lacks that capability.
        ListenerRegistry.onMuteChanged = { muted ->
            connectedDevice?.getCapability(VolumeControl::class.java)?.setMute(muted, EmptyResponseListener())
        }
    }

    fun updateState(state: DiscoveryState) {
        castingState.value = state
    }

    fun startDiscovery() {
        castingState.value = DiscoveryState.SEARCHING
        DiscoveryManager.init(context)
        DiscoveryManager.getInstance().addListener(this)
        DiscoveryManager.getInstance().start()
    }

    fun stopDiscovery() {
        DiscoveryManager.getInstance().stop()
    }

    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice) = onDeviceUpdated(manager, device)

    /** Only devices that can play media are listed, once each. */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice) {
        // A device already listed under the same id is skipped, so a later update does not refresh
        // its entry.
        if (device.mediaPlayer == null || discoveredDevices.any { it.id == device.id }) return
        discoveredDevices.add(ConnectableDeviceEntry(device))
        devicesLiveData.value = discoveredDevices
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice) {
        // devicesLiveData is only set when an entry with that id was actually removed.
        if (discoveredDevices.removeAll { it.id == device.id }) devicesLiveData.value = discoveredDevices
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        Log.d(TAG, "discovery failed: $error")
    }

    /** Serves path and has device play it; type is "photo", "video" or "audio". */
    fun castMedia(path: String, url: String, type: String, device: ConnectableDevice) {
        // Set before launch because mimeType and the photo branch both read it.
        mediaType = type
        launch(device, url, path)
    }

    fun castMedia(device: ConnectableDevice?, url: String, path: String) {
        device?.let { launch(it, url, path) }
    }

    /**
     * displayMedia and loadMedia are the same call as castMedia(device, url, path). A null device
     * does nothing.
     */
    fun displayMedia(device: ConnectableDevice?, url: String, path: String) = castMedia(device, url, path)

    fun loadMedia(device: ConnectableDevice?, url: String, path: String) = castMedia(device, url, path)

    /** Plays a channel stream, fetched by the TV from its own URL. */
    fun castIptv(path: String, device: ConnectableDevice?) {
        val tv = device ?: return
        mediaType = "iptv"
        val mime = if (path.contains(".m3u8")) "application/x-mpegURL" else "video/mp4"
        // No local server is started here. The TV is given path itself as the media URL.
        whenReady(tv) {
            tv.mediaPlayer?.playMedia(MediaInfo.Builder(path, mime).setTitle(path).build(), false, LaunchResult())
        }
    }

    private fun launch(device: ConnectableDevice, url: String, path: String) {
        val mime = mimeType(path, mediaType)
        // Any earlier server is stopped first, since the new one uses the same SERVER_PORT.
        castServer?.stopServer()
        // If construction throws IOException, castServer stays null and the cast is reported
        // failed through LaunchResult without contacting the device.
        castServer = try {
            CastServerClass(SERVER_PORT, File(path), mime, this)
        } catch (e: IOException) {
            Log.d(TAG, "media server: $e")
            null
        }
        if (castServer == null) {
            LaunchResult().onError(ServiceCommandError(0, "media server not started"))
            return
        }
        // url is what the TV fetches. The title is the bare file name, so /sdcard/Movies/a.mp4
        // gives a.mp4.
        val info = MediaInfo.Builder(url, mime).setTitle(File(path).name).build()
        whenReady(device) {
            val player = device.mediaPlayer
            when {
                player == null -> LaunchResult().onError(ServiceCommandError(0, "no media player"))
                mediaType == "photo" -> player.displayImage(info, LaunchResult())
                else -> player.playMedia(info, false, LaunchResult())
            }
        }
    }

    /** Runs block now on a ready device, else once it has connected (webOS may ask to pair first). */
    private fun whenReady(device: ConnectableDevice, block: () -> Unit) {
        // Both are updated before the connection attempt, so they point at the device even if
        // connecting later fails.
        connectedDevice = device
        selectedDevice.value = device
        if (device.isConnected) {
            block()
        } else {
            // Only one block can wait at a time. This instance is added as a listener so that
            // onDeviceReady can run the block.
            pendingLaunch = block
            device.addListener(this)
            device.connect()
        }
    }

    /** onFailed is the failure callback registered when this cast was sent. */
    private inner class LaunchResult(
        private val onFailed: ((Boolean) -> Unit)? = ListenerRegistry.castResultCallback
    ) : MediaPlayer.LaunchListener {
        /**
         * Keeps the session and control for later play, pause, stop and closeSession. Photos
         * report through imagePlaybackCallback, and other media subscribe to play-state changes.
         */
        override fun onSuccess(launch: MediaPlayer.MediaLaunchObject) {
            launchSession = launch.launchSession
            mediaControl = launch.mediaControl
            isMediaPlaying.value = true
            if (mediaType == "photo") {
                ListenerRegistry.imagePlaybackCallback?.invoke(true)
            } else {
                mediaControl?.subscribePlayState(PlayStateResult())
            }
        }

        /** The failed cast's rotated copy, if any, is no longer needed. */
        override fun onError(error: ServiceCommandError?) {
            Log.d(TAG, "cast failed: $error")
            errorEvents.value = true
            // onFailed was read from castResultCallback when this LaunchResult was built, so a
            // callback assigned afterwards is not the one invoked.
            onFailed?.invoke(false)
        }
    }

    private inner class PlayStateResult : MediaControl.PlayStateListener {
        override fun onSuccess(state: MediaControl.PlayStateStatus) {
            // Buffering counts as playing, so the shown state does not flip while the TV buffers.
            // Paused, Finished and every other state set false.
            isMediaPlaying.value = state == MediaControl.PlayStateStatus.Playing ||
                state == MediaControl.PlayStateStatus.Buffering
            ListenerRegistry.stateCallback?.invoke(state)
            ListenerRegistry.playStateCallback?.invoke(state)
            // On Finished, the reset runs after both state callbacks have already been called.
            if (state == MediaControl.PlayStateStatus.Finished) ListenerRegistry.onPlaybackReset?.invoke()
        }

        override fun onError(error: ServiceCommandError?) = Unit
    }

    /**
     * playing is the state to show once the command succeeds. For example, pauseMedia passes
     * false, and a failure raises errorEvents instead.
     */
    private fun playingListener(playing: Boolean) = object : ResponseListener<Any> {
        override fun onSuccess(`object`: Any?) {
            isMediaPlaying.value = playing
        }

        override fun onError(error: ServiceCommandError?) {
            errorEvents.value = true
        }
    }

    /**
     * Prefers the control from the last successful launch. Before any launch, or after disconnect
     * cleared it, the connected device is asked for the capability, which gives null when there is
     * no device.
     */
    fun getMediaControl(): MediaControl? = mediaControl ?: connectedDevice?.getCapability(MediaControl::class.java)

    fun remoteMediaClient(): RemoteMediaClient? = castSession.value?.remoteMediaClient

    fun playMedia() {
        getMediaControl()?.play(playingListener(true))
    }

    fun pauseMedia() {
        getMediaControl()?.pause(playingListener(false))
    }

    fun stopMedia() {
        getMediaControl()?.stop(playingListener(false))
        // onStopRequested runs right away, without waiting for the device's reply to stop.
        ListenerRegistry.onStopRequested?.invoke()
    }

    fun closeSession() {
        // Ends the TV-side session and the local server, but the device stays connected.
        launchSession?.close(EmptyResponseListener())
        launchSession = null
        castServer?.stopServer()
        castServer = null
    }

    fun disconnect() {
        // Closes the session first, then detaches from and disconnects the device and resets the
        // shared state. Afterwards getMediaControl returns null until the next cast.
        closeSession()
        connectedDevice?.removeListener(this)
        connectedDevice?.disconnect()
        connectedDevice = null
        selectedDevice.value = null
        mediaControl = null
        isMediaPlaying.value = false
    }

    override fun onDeviceReady(device: ConnectableDevice) {
        // pendingLaunch is cleared after it runs, so a later ready event does not replay the cast.
        pendingLaunch?.invoke()
        pendingLaunch = null
    }

    override fun onDeviceDisconnected(device: ConnectableDevice) {
        // Only the device this view model cast to reports a lost connection to the screen.
        if (device == connectedDevice) ListenerRegistry.onConnectionChanged?.invoke(false)
    }

    /**
     * Pairing prompts are left to the device. The pending cast waits until onDeviceReady or
     * onConnectionFailed.
     */
    override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) = Unit

    override fun onCapabilityUpdated(device: ConnectableDevice?, added: MutableList<String>?, removed: MutableList<String>?) = Unit

    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
        pendingLaunch = null
        errorEvents.value = true
    }

    /**
     * The server was given this listener when it was created. Only a close is logged.
     */
    override fun connected(isConnected: Boolean) {
        if (!isConnected) Log.d(TAG, "media server closed")
    }

    /**
     * mimeType looks up the lowercased extension in Android's MimeTypeMap and falls back by type
     * when there is no match. For example, a file with no known extension gets audio/mpeg for type
     * "audio", and video/mp4 for "video" or "iptv".
     */
    companion object {
        private const val TAG = "CastingDeviceViewModel"

        /** The port every media URL the screens build points at. */
        const val SERVER_PORT = 8080

        /** MIME type from the file extension, else by media type. */
        fun mimeType(path: String, type: String): String =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase())
                ?: when (type) {
                    "photo" -> "image/jpeg"
                    "audio" -> "audio/mpeg"
                    else -> "video/mp4"
                }
    }
}
