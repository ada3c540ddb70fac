package casting

import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl

/**
 * Callbacks between the casting view model and the player screen. The screen assigns them; the
 * view model invokes them on the main thread.
 */
object ListenerRegistry {
    var stateCallback: ((MediaControl.PlayStateStatus) -> Unit)? = null
    var imagePlaybackCallback: ((Boolean) -> Unit)? = null
    var playStateCallback: ((MediaControl.PlayStateStatus) -> Unit)? = null
    var castResultCallback: ((Boolean) -> Unit)? = null
    var onPlaybackReset: (() -> Unit)? = null
    var onStopRequested: (() -> Unit)? = null
    var onConnectionChanged: ((Boolean) -> Unit)? = null
    var onMuteChanged: ((Boolean) -> Unit)? = null
}
