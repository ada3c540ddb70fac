package runnable

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * Leaving the new flow ends its remote session with the TV.
 */
class ExitTask : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client?.disconnect()
    }
}
