/*
 * Routes view clicks to one of three actions chosen by the integer passed at construction, casting
 * the stored target to the type that action needs. Code 0 opens the playlist screen, code 1
 * handles a positive rating in RateBarDialog and dismisses it, and any other code navigates the
 * Samsung flow to the cast screen.
 */
package com.beldenix.tv_remote.iptv

import com.beldenix.tv_remote.ads.AdManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.util.G_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickDispatcher(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (actionType) {
            // The cast throws ClassCastException if the target does not match the code.
            0 -> IptvMainScreen.openPlaylistScreen(target as IptvMainScreen, v)
            1 -> {
                val dialog = target as RateBarDialog
                val context = dialog.requireActivity()
                // If the dialog has no arguments or no "rate_source" key, this is false.
                val isFromSettings = dialog.arguments?.getBoolean("rate_source", false) ?: false

                // The coroutine is bound to the activity's lifecycle, so it is cancelled when the
                // activity is destroyed.
                context.lifecycleScope.launch(block = G_2(isFromSettings, context, null) as suspend CoroutineScope.() -> Unit)

                e_2.a_2.a().h.m("positive")
                dialog.c(5, "rate")
                e_2.a_2.a().j.q("Rate_us_positive")
                dialog.d = true
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val samsungFragment = target as SamsungNewFlowScreen
                val navController = samsungFragment.navController
                // The shared static hasStarted flag blocks repeat taps until the reset below runs.
                // With a null navController the id is null, so the branch still runs and only the
                // navigate call is skipped.
                if ((navController?.currentDestination?.id == null || navController.currentDestination?.id != R.id.tvListScreen) && !SamsungNewFlowScreen.hasStarted) {
                    SamsungNewFlowScreen.hasStarted = true
                    val background = samsungFragment.binding.castIcon
                    val dot = samsungFragment.binding.castText
                    samsungFragment.tintRemoteViews(background, dot)
                    AdManager.getInstance()

                    navController?.navigate(R.id.tvCastScreen)

                    // After 1000 ms on the main thread the flag clears, so taps within that second
                    // are ignored.
                    Handler(Looper.getMainLooper()).postDelayed({
                        SamsungNewFlowScreen.hasStarted = false
                    }, 1000)
                }
            }
        }
    }
}
