/*
 * Runnable that takes a BaseScreen, but each branch casts target to a concrete screen, so pairing
 * a kind with the wrong screen throws ClassCastException.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import app.base.BaseScreen

/**
 * kind 0 only clears HomeScreen.clickBusy. Other kinds only call drawerLayout?.closeDrawers() on
 * AddRemoteScreen.
 */
class FlagResetRunnable(val target: BaseScreen, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).run { this.clickBusy = false }
            else -> (target as AddRemoteScreen).run {
                this.drawerLayout?.closeDrawers()
            }
        }
    }
}
