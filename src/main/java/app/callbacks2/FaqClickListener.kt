/*
 * Handles a click by action code: 0 opens the FAQ screen from the LG screen and schedules an
 * interstitial ad, 1 sends the discovery screen back, and any other code passes the clicked view
 * to a OneArgFunction target.
 */
package app.callbacks2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.beldenix.tv_remote.ads.AdManager
import app.functions.OneArgFunction
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

class FaqClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val screen = target as LGNewFlowScreen
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition, so the FAQ screen appears
                // at once.
                screen.startActivity(Intent(screen, FnFaqActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable {
                    AdManager.getInstance().showInsertialAd(screen)
                    AdManager.getInstance().loadInsertialAd(screen)
                }
                // The ad shows 1500 ms after the FAQ screen starts, and the next one is loaded
                // right after; the runnable holds the screen until it runs.
                handler.postDelayed(runnable, 1500)
            }
            1 -> {
                val screen = target as UniversalDiscovery
                screen.onBackPressed()
            }
            else -> {
                val block = target as OneArgFunction
                block.invoke(v)
            }
        }
    }
}
