/*
 * Clears the screen's isBusy flag when run.
 */
package app.runnable

import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class ResetFlagTask(private val screen: AndroidNewFlowScreen) : Runnable {

    override fun run() {
        screen.isBusy = false
    }
}
