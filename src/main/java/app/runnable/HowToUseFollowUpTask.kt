package app.runnable

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * Releases the new flow's tap latch once the how-to screen has opened.
 */
class HowToUseFollowUpTask : Runnable {
    override fun run() {
        AndroidNewFlowScreen.instance?.isNavigating = false
    }
}
