package app.tasks

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import protocol.RemoteProtocol

/**
 * The new-flow remote's guide key: the TV's programme guide, as a short press.
 */
class BackgroundTask : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client
            ?.sendKey(RemoteProtocol.KeyCode.KEYCODE_GUIDE, RemoteProtocol.PressType.SHORT)
    }
}
