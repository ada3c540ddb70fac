/*
 * A type code picks the action: 0 clears a HomeScreen's busy flag, 1 passes the target to d_2.b,
 * and any other value passes it to L_2.b.b.
 */
package app.callbacks

import com.applovin.exoplayer2.ui.d_2
import com.beldenix.tv_remote.HomeScreen
import com.vungle.ads.L_2

class MultiActionRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> { // Home
                (target as HomeScreen).isBusy = false
            }

            1 -> {
                d_2.b(target as d_2)
            }

            else -> {
                L_2.b.b(target as L_2)
            }
        }
    }
}
