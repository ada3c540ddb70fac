/*
 * Runnable dispatching on kind: 0 and any unlisted value clear clickBusy on HomeScreen or
 * SamsungNewFlowScreen, 1 posts UiUpdateRunnable with kind 0 to the host activity's UI thread, and
 * 2 calls the static c_2.a with target.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import connection.ActivityHolder
import connection.UiUpdateRunnable

class ViewCallbackRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).run { this.clickBusy = false }
            1 -> run {
                val holder = target as ActivityHolder
                holder.host.activity.runOnUiThread(UiUpdateRunnable(holder, 0))
            }
            2 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            else -> (target as SamsungNewFlowScreen).run { this.clickBusy = false }
        }
    }
}
