/*
 * Resets the given Roku screen's isInitialized flag to false when run, with the same effect as
 * ScreenFlagClearRunnable.
 */
package app.remote.handlers

import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

class ScreenFlagResetRunnable(private val screen: RokuNewFlowScreen) : Runnable {
    override fun run() {
        screen.isInitialized = false
    }
}
