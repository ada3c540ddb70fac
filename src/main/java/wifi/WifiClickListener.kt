package wifi

import android.os.Handler
import android.os.Looper
import android.view.View
import app.runnable.ResetFlagTask
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * kind 1: the new flow's remote tab. Like the other tabs it ignores taps while its latch is set
 * and releases it a second later.
 */
class WifiClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val screen = target as AndroidNewFlowScreen
                if (screen.navController?.currentDestination?.id == R.id.exitScreen || screen.isNavigating) return
                screen.isNavigating = true
                screen.selectTab(screen.binding.remoteIcon, screen.binding.remoteText)
                screen.navController?.navigate(R.id.homeScreen)
                Handler(Looper.getMainLooper()).postDelayed(ResetFlagTask(screen), 1000L)
            }
        }
    }
}
