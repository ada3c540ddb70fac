/*
 * For type 0 this clears a HomeScreen's busy flag; any other type passes the target to L_2.b.f.
 */
package app.callbacks

import com.beldenix.tv_remote.HomeScreen
import com.vungle.ads.L_2

class HomeFlagResetRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> { // Home
                (target as HomeScreen).isBusy = false
            }

            else -> {
                L_2.b.f(target as L_2)
            }
        }
    }
}
