/*
 * Routes a click by the branch number on an untyped owner, so each branch relies on its cast
 * matching the owner. Branch 0 moves the LG screen to the input destination behind a one-second
 * click lock. Branch 1 opens the FAQ activity from the settings fragment. Any other value passes
 * the owner and view to L_2.c.
 */
package app.callbacks2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.beldenix.tv_remote.ads.AdManager
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.SettingsFragment
import com.vungle.ads.L_2

class DispatchClickListener(
    private val owner: Any,
    private val branch: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val screen = owner as LGNewFlowScreen
                val navController = screen.navController
                // Nothing happens on the main destination or while an earlier click is still locked
                if (navController?.currentDestination?.id == R.id.main) return
                // isClickLocked makes the branch act once per second; taps in that time return
                // without doing anything.
                if (!screen.isClickLocked) {
                    screen.isClickLocked = true
                    screen.selectTab(screen.getBinding().castIcon, screen.getBinding().castText)
                    AdManager.getInstance()
                    screen.navController?.navigate(R.id.inputScreen)
                    // DispatchRunnable with branch 0 sets isClickLocked back to false when it runs
                    // 1000 ms later, so the next tap after that works again.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(screen, 0), 1000L)
                }
            }
            1 -> {
                val screen = owner as SettingsFragment
                // requireContext throws if the fragment is not attached when the click arrives.
                screen.startActivity(Intent(screen.requireContext(), FnFaqActivity::class.java))
            }
            else -> L_2.c(owner as L_2, v)
        }
    }
}
