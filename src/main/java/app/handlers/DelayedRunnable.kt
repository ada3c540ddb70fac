package app.handlers

import com.beldenix.tv_remote.ads.AdManager
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

/**
 * Posted by the Samsung drawer's how-to and FAQ rows: shows the interstitial over the open Samsung
 * screen, then loads the next one.
 */
class DelayedRunnable : Runnable {
    override fun run() {
        val screen = SamsungNewFlowScreen.presenter ?: return
        AdManager.getInstance().showInsertialAd(screen)
        AdManager.getInstance().loadInsertialAd(screen)
    }
}
