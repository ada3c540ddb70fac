/*
 * Handles a cast click in one of three ways, chosen by the branch number given at construction.
 * Branch 0 closes the LG drawer and starts onboarding, branch 1 moves the Android screen to the
 * input destination, and any other value forwards the click to the channel list screen. The
 * activity is cast to the screen type that branch expects, so a mismatched activity and branch
 * throws ClassCastException.
 */
package app.callbacks2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.ads.AdManager
import app.helpers.launchOnboarding
import app.runnable.ResetFlagTask
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.ChannelListScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class CastClickListener(
    private val activity: AppCompatActivity,
    private val branch: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val screen = activity as LGNewFlowScreen
                LGNewFlowScreen.drawerLayout?.closeDrawers()
                launchOnboarding(screen)
            }
            1 -> {
                val screen = activity as AndroidNewFlowScreen
                val navController = screen.navController
                // Nothing happens on the main destination or while an earlier click is still locked
                if (navController?.currentDestination?.id == R.id.main) return
                // The lock stays set until ResetFlagTask runs 1000 ms later on the main looper, so
                // repeat taps in that window do nothing.
                if (!screen.isClickLocked) {
                    screen.isClickLocked = true
                    screen.selectTab(screen.binding.castIcon, screen.binding.castText)
                    AdManager.getInstance()
                    // With a null navController no navigation happens, but the lock is still set
                    // and the delayed task still runs.
                    screen.navController?.navigate(R.id.inputScreen)
                    Handler(Looper.getMainLooper()).postDelayed(ResetFlagTask(screen), 1000L)
                }
            }
            else -> (activity as ChannelListScreen).onPlayOptionsLocalClick(v)
        }
    }
}
