/*
 * Runs one of three actions on a view click, picked by kind, against a target typed only as Any.
 * Kind 0 commits a language from SettingsScreen's dialog, kind 1 starts a background task from
 * ChannelFragment when Wi-Fi or cellular is up, and any other kind moves the Roku flow to its
 * remote tab. Unlike the HomeScreen language branch, kind 0 rewrites the resources Configuration
 * itself and forwards it to onConfigurationChanged. Because target is Any, the cast in each branch
 * is the only type check.
 */
package app.callbacks

import com.beldenix.tv_remote.ads.AdManager
import channels.NetworkAvailableRunnable
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.ChannelFragment
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.remote.handlers.DispatchRunnable as RokuDispatchRunnable

/**
 * Click listener whose action on [target] is chosen by [kind].
 */
class ScreenActionClickListener(
    val target: Any,
    val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                // Saves the selected language and applies it to the screen
                val s = target as SettingsScreen
                val adapter = s.languageAdapter!!
                // A selectedPosition of -1 keeps the previously stored language, which is still
                // applied below.
                if (adapter.selectedPosition != -1) {
                    ThemePrefs.setSelectedLangPos(adapter.selectedPosition)
                    ThemePrefs.setSelectedLangCode(adapter.languageModels!![adapter.selectedPosition].langCode)
                }
                val lang = ThemePrefs.getSelectedLangCode()
                // The stored code becomes a language-only locale, e.g. a code of "fr" gives French
                // with no country.
                val locale = java.util.Locale(lang)
                val resources = s.resources
                val displayMetrics = resources.displayMetrics
                val configuration = resources.configuration
                // This changes the Configuration object taken from resources, which is then pushed
                // back with the current display metrics.
                configuration.locale = locale
                resources.updateConfiguration(configuration, displayMetrics)
                // Calling onConfigurationChanged directly lets the screen react to the new locale
                // without being recreated.
                s.onConfigurationChanged(configuration)
                AddRemoteScreen.pendingLocaleRefresh = true
                s.languageDialog!!.dismiss()
            }
            1 -> {
                // Starts the task only when Wi-Fi or cellular is available
                val c = target as ChannelFragment
                val cm = c.requireContext()
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                // activeNetwork is null when there is no default network, which leads straight to
                // the toast.
                val activeNetwork = cm.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = cm.getNetworkCapabilities(activeNetwork)
                    // Only Wi-Fi and cellular count; a default network on another transport, such
                    // as Ethernet, gets the same no-network toast.
                    if (capabilities != null && (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR))) {
                        // The runnable runs on a new plain thread, not the main thread, so it must
                        // not touch views directly.
                        Thread(NetworkAvailableRunnable()).start()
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
                // Opens the remote tab unless it is already shown
                val s = target as RokuNewFlowScreen
                val isRemote = s.navController?.currentDestination?.id == R.id.remoteFragment
                if (isRemote) return
                // Once isInitialized is true, taps skip the switch until something clears the
                // flag.
                if (!s.isInitialized) {
                    s.isInitialized = true
                    s.highlightRemote(s.binding.remoteIcon, s.binding.remoteText)
                    AdManager.getInstance()
                    s.navController?.navigate(R.id.remoteFragment1)
                    // RokuDispatchRunnable aliases app.remote.handlers.DispatchRunnable, not the
                    // LgDelayedRunnable alias in HomeLgAndroidClickListener.
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        RokuDispatchRunnable(s, 0),
                        1000
                    )
                }
            }

        }
    }

}
