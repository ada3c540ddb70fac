package app.callbacks

import com.beldenix.tv_remote.HomeScreen

/**
 * kind 0: releases HomeScreen's premium latch once the prompt's delay has passed. Also holds the
 * theme file-name helper.
 */
class HomeDelayedRunnable(val target: Any, val kind: Int) : Runnable {
    companion object {
        @JvmStatic
        fun withExtension(name: String, extension: String): String = name + extension
    }

    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).isPremiumFlowStarted = false
        }
    }
}
