package app.channels

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * The new flow's channel tab: opens YouTube on the TV (a v2 app link).
 */
class ChannelRunnable : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.deviceConnector?.channel?.client?.openUrl("https://www.youtube.com")
    }
}
