package channels

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * The new flow's channel tab: opens Prime Video on the TV (a v2 app link).
 */
class ConnectedRunnable : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client?.openUrl("https://app.primevideo.com")
    }
}
