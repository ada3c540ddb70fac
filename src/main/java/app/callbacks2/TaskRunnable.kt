/*
 * Runs one deferred step by action code: 0 clears the LG screen's busy flag, 1 starts a discovery
 * scan, 2 passes a CoroutineWorker to CoroutineWorkerCancel.a, and any other code calls `u_2$a`.f
 * on the target.
 */
package app.callbacks2

import androidx.work.CoroutineWorker
import androidx.work.CoroutineWorkerCancel
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`

class TaskRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as LGNewFlowScreen).isBusy = false
            1 -> {
                val screen = target as UniversalDiscovery
                screen.startScan()
            }
            2 -> CoroutineWorkerCancel.a(target as CoroutineWorker)
            else -> `u_2$a`.f(target as u_2)
        }
    }
}
