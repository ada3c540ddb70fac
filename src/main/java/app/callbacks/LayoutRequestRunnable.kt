/*
 * Runnable dispatching on kind: 0 and any value not handled elsewhere clear clickBusy on
 * HomeScreen or SamsungNewFlowScreen, and 2 requests a new layout pass on a LayoutView.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import connection.ActivityHolder
import tasks.UiPostRunnable
import widgets.LayoutView

class LayoutRequestRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).run { this.clickBusy = false }
            1 -> run {
                val holder = target as ActivityHolder
                // Kind 1 hands UiPostRunnable with kind 1 to the host activity's runOnUiThread.
                holder.host.activity.runOnUiThread(UiPostRunnable(holder, 1))
            }
            2 -> (target as LayoutView).requestLayout()
            else -> (target as SamsungNewFlowScreen).run { this.clickBusy = false }
        }
    }
}
