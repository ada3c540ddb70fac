/*
 * Runnable resetting a screen after an action: kinds 0 and 1 clear clickBusy and close the drawer
 * on HomeScreen or AddRemoteScreen, and any other kind only clears clickBusy on
 * AndroidNewFlowScreen.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import app.base.BaseScreen

class ScreenResetRunnable(val target: BaseScreen, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).run {
                this.clickBusy = false
                this.drawerLayout?.closeDrawers()
            }
            1 -> (target as AddRemoteScreen).run {
                this.clickBusy = false
                this.drawerLayout?.closeDrawers()
            }
            else -> (target as AndroidNewFlowScreen).run { clickBusy = false }
        }
    }
}
