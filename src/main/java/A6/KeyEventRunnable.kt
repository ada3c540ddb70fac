package A6

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import protocol.RemoteProtocol

/**
 * Sends one key of the new-flow remote to the TV over the open screen's channel; nothing is sent
 * while no channel is open.
 */
class KeyEventRunnable(
    private val kind: Int,
    private val keyCode: RemoteProtocol.KeyCode?,
    private val pressType: RemoteProtocol.PressType
) : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client?.sendKey(keyCode, pressType)
    }
}
