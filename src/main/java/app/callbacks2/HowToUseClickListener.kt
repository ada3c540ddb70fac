/*
 * Opens the how-to-use screen from whichever activity owns the listener. Code 0 treats the target
 * as the LG screen and also schedules an interstitial ad. Any other code treats it as the
 * discovery screen and only starts the activity.
 */
package app.callbacks2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.ads.AdManager
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

/**
 * The target is typed AppCompatActivity, but each branch narrows it further, so a mismatched
 * activity throws on click.
 */
class HowToUseClickListener(private val target: AppCompatActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val screen = target as LGNewFlowScreen
                screen.startActivity(Intent(screen, HowToUseActivity::class.java))
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable {
                    AdManager.getInstance().showInsertialAd(screen)
                    AdManager.getInstance().loadInsertialAd(screen)
                }
                // Same 1500 ms delay as the FAQ flow: show the loaded ad, then load the next.
                handler.postDelayed(runnable, 1500)
            }
            else -> {
                val screen = target as UniversalDiscovery
                screen.startActivity(Intent(screen, HowToUseActivity::class.java))
            }
        }
    }
}
