/*
 * Runs a deferred action chosen by mode. Mode 0 clears the Roku screen's isInitialized flag, and
 * any other value hides a player control view.
 */
package app.remote.handlers

import android.view.KeyEvent
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.google.android.exoplayer2.ui.PlayerControlView

class DispatchRunnable(
    private val target: KeyEvent.Callback,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (target as RokuNewFlowScreen).isInitialized = false
            else -> (target as PlayerControlView).hide()
        }
    }
}
