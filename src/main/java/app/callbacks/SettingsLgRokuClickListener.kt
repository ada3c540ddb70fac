/*
 * Runs one of four actions on a view click, picked by kind, for targets that share only the
 * OnCreateContextMenuListener type, which activities, fragments and Dialog all implement. Kind 0
 * opens SettingsScreen's premium dialog under a one-shot flag, kind 1 dismisses a Dialog, kind 2
 * starts a background task from ChannelFragment when Wi-Fi or cellular is up, and any other kind
 * moves the Roku flow to its cast tab. Each branch casts target, so a wrong pairing throws
 * ClassCastException.
 */
package app.callbacks

import com.beldenix.tv_remote.ads.AdManager
import channels.ConnectedRunnable
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.ChannelFragment
import app.helpers.AppUtils
import app.billing.PremiumDialog
import app.remote.handlers.ScreenFlagClearRunnable

/**
 * Click listener whose action on [target] is chosen by [kind].
 */
class SettingsLgRokuClickListener(
    val target: android.view.View.OnCreateContextMenuListener,
    val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                // Handles the click only once until the delayed runnable runs
                val s = target as SettingsScreen
                // hasPurchase serves as the tap guard: it is set first, and
                // SettingsFlagResetRunnable is posted 1500 ms later; repeat taps are ignored while
                // it stays true.
                if (!s.hasPurchase) {
                    s.hasPurchase = true
                    // No isPremiumEnabled check is made here; a non-null premiumDialog is the only
                    // condition.
                    if (s.premiumDialog != null) {
                        PremiumDialog.show(s)
                    }
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        SettingsFlagResetRunnable(s),
                        1500
                    )
                }
            }
            // Works only when the listener was built with a Dialog as target.
            1 -> {
                (target as android.app.Dialog).dismiss()
            }
            2 -> {
                // Starts the task only when Wi-Fi or cellular is available
                val c = target as ChannelFragment
                val cm = c.requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val activeNetwork = cm.activeNetwork
                // Same network test as kind 1 of ScreenActionClickListener, but a match starts
                // ConnectedRunnable on a new thread.
                if (activeNetwork != null) {
                    val capabilities = cm.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null && (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR))) {
                        Thread(ConnectedRunnable()).start()
                    } else {
                        AppUtils.showToast(
                            c.requireContext(),
                            c.requireContext().resources.getString(R.string.noNetwork)
                        )
                    }
                } else {
                    AppUtils.showToast(
                        c.requireContext(),
                        c.requireContext().resources.getString(R.string.noNetwork)
                    )
                }
            }
            else -> {
                // Opens the cast tab unless it is already shown
                val s = target as RokuNewFlowScreen
                val isCast = s.navController?.currentDestination?.id == R.id.castFragment
                if (isCast) return
                // Once isInitialized is true, taps skip the switch until something clears the
                // flag.
                if (!s.isInitialized) {
                    s.isInitialized = true
                    s.highlightRemote(s.binding.castIcon, s.binding.castText)
                    AdManager.getInstance()
                    // With a null navController, navigate is skipped while the highlight and flag
                    // set above still apply.
                    s.navController?.navigate(R.id.castFragment1)
                    // ScreenFlagClearRunnable is posted 1000 ms after the navigation request, on
                    // the main looper.
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        ScreenFlagClearRunnable(s),
                        1000
                    )
                }
            }

        }
    }

}
