package app.remote.handlers

import android.app.Activity
import com.beldenix.tv_remote.ads.AdManager
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

/**
 * Posted by the Roku drawer's how-to row: shows the interstitial over the open Roku screen (the
 * one whose drawer is current), then loads the next one.
 */
class DelayedTask : Runnable {
    override fun run() {
        val screen = RokuNewFlowScreen.drawerLayout?.context as? Activity ?: return
        AdManager.getInstance().showInsertialAd(screen)
        AdManager.getInstance().loadInsertialAd(screen)
    }
}
