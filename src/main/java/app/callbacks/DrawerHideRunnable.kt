/*
 * Runnable closing a screen's drawer: kind 0 also clears HomeScreen.clickBusy, while every other
 * kind casts to AddRemoteScreen and only closes its drawer.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import app.base.BaseScreen

class DrawerHideRunnable(val target: BaseScreen, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).run {
                this.drawerLayout?.closeDrawers()
                this.clickBusy = false
            }
            else -> (target as AddRemoteScreen).run { this.drawerLayout?.closeDrawers() }
        }
    }
}
