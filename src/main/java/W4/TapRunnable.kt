package W4

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import protocol.RemoteProtocol

/**
 * A tap on the new flow's trackpad: d-pad centre, as a short press.
 */
class TapRunnable : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client
            ?.sendKey(RemoteProtocol.KeyCode.KEYCODE_DPAD_CENTER, RemoteProtocol.PressType.SHORT)
    }
}
