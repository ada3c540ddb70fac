/*
 * Runnable whose kind picks the work: 0 clears HomeScreen.clickBusy, 1 closes the AddRemoteScreen
 * drawer and clears its flag, and any other value dismisses the DeviceConnector's dialog.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import connection.DeviceConnector

class DialogDismissRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).run { this.clickBusy = false }
            1 -> (target as AddRemoteScreen).run {
                this.drawerLayout?.closeDrawers()
                this.clickBusy = false
            }
            else -> {
                val holder = target as DeviceConnector
                val act = holder.activity
                // Dismissal is skipped on a destroyed or finishing activity, and clearing
                // holder.dialog afterwards keeps a second run from touching the same dialog.
                if (!act.isDestroyed() && !act.isFinishing) {
                    val dlg = holder.dialog
                    if (dlg != null && dlg.isShowing()) {
                        dlg.dismiss()
                        holder.dialog = null
                    }
                }
            }
        }
    }
}
