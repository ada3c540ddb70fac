/*
 * Handles the Roku screen's mirroring tab click; target must be a RokuNewFlowScreen or the cast
 * throws.
 */
package actions

import android.os.Handler
import android.os.Looper
import android.view.View
import app.remote.handlers.DispatchRunnable
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

/**
 * The Roku screen's mirroring tab, latched like the other tabs until DispatchRunnable clears it.
 */
class ScreenClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val s = target as RokuNewFlowScreen
        // Ignored while mirroring is already the current destination or the isInitialized latch is
        // still set.
        if (s.navController?.currentDestination?.id == R.id.rokuMirrorFragment || s.isInitialized) return
        s.isInitialized = true
        s.highlightRemote(s.binding.avatarView, s.binding.nameView)
        s.navController?.navigate(R.id.rokuMirrorFragment1)
        // DispatchRunnable with kind 0 is posted to the main thread to run after 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(s, 0), 1000)
    }
}
