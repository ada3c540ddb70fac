/*
 * Handles three clicks by action code: 0 switches the LG screen to its home fragment, 1 restarts
 * the discovery scan, and any other code dismisses a dialog target.
 */
package app.callbacks2

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import com.beldenix.tv_remote.ads.AdManager
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

class RemoteFlowClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val screen = target as LGNewFlowScreen
                val cd = screen.navController?.currentDestination?.id
                // Ignores the tap when already on LG_remote or while a switch is in progress; a
                // missing nav controller gives a null cd, which still passes.
                if (cd != R.id.LG_remote && !screen.isBusy) {
                    // isBusy stays true until NetworkStatusRunnable action 0 clears it 1000 ms
                    // after navigating, so repeated taps within that second do nothing.
                    screen.isBusy = true
                    val ic = screen.binding.remoteIcon
                    val txt = screen.binding.remoteText
                    screen.selectTab(ic, txt)
                    val navInfo = Handler(Looper.getMainLooper())
                    // The instance itself is not used here.
                    AdManager.getInstance()
                    screen.navController?.navigate(R.id.LG_fragment_home)
                    navInfo.postDelayed(NetworkStatusRunnable(screen, 0), 1000)
                }
            }
            1 -> {
                val screen = target as UniversalDiscovery
                // Posts the refresh 2000 ms out, redraws the list, then starts a new scan;
                // handler, refreshRunnable and adapter must already be set or this throws.
                screen.handler!!.postDelayed(screen.refreshRunnable!!, 2000)
                screen.adapter!!.notifyDataSetChanged()
                screen.startScan()
            }
            else -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
        }
    }
}
