package app.runnable

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * Releases the new flow's tap latch once the FAQ screen has opened.
 */
class FaqDelayedTask : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.isNavigating = false
    }
}
