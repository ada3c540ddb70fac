package app.callbacks

import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen

/**
 * Posted by the LG host's mirror and IPTV tabs: releases their tap latch.
 */
class LgDelayedRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        (target as LGNewFlowScreen).isInitialized = false
    }
}
