/*
 * Runs delayed work chosen by the branch number: 0 clears the LG screen's click lock that
 * DispatchClickListener sets, and any other value passes the owner to L_2.b.d.
 */
package app.callbacks2

import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.vungle.ads.L_2

class DispatchRunnable(
    private val owner: Any,
    private val branch: Int,
) : Runnable {

    override fun run() {
        when (branch) {
            0 -> (owner as LGNewFlowScreen).isClickLocked = false
            else -> L_2.b.d(owner as L_2)
        }
    }
}
