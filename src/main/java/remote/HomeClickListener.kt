/*
 * A tap that passes the guard sets clickBusy, tints the menu tab, navigates, and posts
 * LayoutRequestRunnable on the main looper 1000 ms later.
 */
package remote

import android.os.Handler
import android.os.Looper
import android.view.View
import app.callbacks.LayoutRequestRunnable
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

/**
 * The Samsung screen's menu tab: screen mirroring, latched until LayoutRequestRunnable clears it.
 */
class HomeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val s = target as SamsungNewFlowScreen
        // Taps while clickBusy is set return here, so quick repeated taps navigate once.
        if (s.clickBusy || s.navController?.currentDestination?.id == R.id.samsungMirrorScreen) return
        s.clickBusy = true
        s.tintRemoteViews(s.binding.menuIcon, s.binding.menuText)
        s.navController?.navigate(R.id.samsungMirrorScreen1)
        Handler(Looper.getMainLooper()).postDelayed(LayoutRequestRunnable(s, 3), 1000)
    }
}
