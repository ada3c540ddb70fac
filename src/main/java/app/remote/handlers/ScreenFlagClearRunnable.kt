/*
 * Resets the given Roku screen's isInitialized flag to false when run, like DispatchRunnable in
 * mode 0.
 */
package app.remote.handlers

import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

class ScreenFlagClearRunnable(private val screen: RokuNewFlowScreen) : Runnable {
    override fun run() {
        screen.isInitialized = false
    }
}
