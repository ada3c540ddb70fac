/*
 * Runs one deferred step chosen by the action code: 0 clears the LG screen's busy flag, 1 shows
 * the discovery screen's no-network state, and any other code hands the target to `u_2$a`.d.
 */
package app.callbacks2

import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`

class DiscoveryRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as LGNewFlowScreen).isBusy = false
            1 -> {
                val screen = target as UniversalDiscovery
                screen.showNoNetwork(screen)
            }
            else -> `u_2$a`.d(target as u_2)
        }
    }
}
