package app.runnable

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import protocol.RemoteProtocol

/**
 * factoryId 1: a key from the new flow's trackpad, sent as a short press over the open screen's
 * channel.
 */
class SavedDeviceSaveRunnable(private val keyCode: RemoteProtocol.KeyCode, private val factoryId: Int) : Runnable {
    override fun run() {
        when (factoryId) {
            1 -> AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client
                ?.sendKey(keyCode, RemoteProtocol.PressType.SHORT)
        }
    }
}
