/*
 * A type code picks the action: 0 clears the busy flag on a HomeScreen, 1 clears it on an
 * LGNewFlowScreen, and any other value passes the target to L_2.b.a.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.vungle.ads.L_2

/**
 * Each branch casts the target unchecked, so a target that does not match its type code throws
 * ClassCastException when run.
 */
class DrawerRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> { // Home
                (target as HomeScreen).isBusy = false
            }
            1 -> { // LG
                (target as LGNewFlowScreen).isBusy = false
            }

            else -> {
                L_2.b.a(target as L_2)
            }
        }
    }
}
