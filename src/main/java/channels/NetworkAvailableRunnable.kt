package channels

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * The new flow's channel tab: opens Netflix on the TV (a v2 app link).
 */
class NetworkAvailableRunnable : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client?.openUrl("https://www.netflix.com")
    }
}
