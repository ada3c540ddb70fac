/*
 * Runs one of three actions on a view click, picked by kind. Kind 0 commits the language chosen in
 * HomeScreen's language dialog, kind 1 moves the LG flow to its mirror tab, and any other kind
 * resets an AndroidNewFlowScreen and then passes it to F_2.q. target is typed as BaseScreen and
 * cast in each branch, so a kind paired with another screen type throws ClassCastException.
 */
package app.callbacks

import com.beldenix.tv_remote.ads.AdManager
import app.base.BaseScreen
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import app.callbacks.LgDelayedRunnable as DispatchRunnable

/**
 * Click listener whose action on [target] is chosen by [kind].
 */
class HomeLgAndroidClickListener(
    val target: BaseScreen,
    val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                // Saves the selected language and applies it to the screen
                val s = target as HomeScreen
                // A selectedPosition of -1 means nothing was picked; the stored language is then
                // kept and only reapplied.
                val selection = s.languageSelection!!
                if (selection.selectedPosition != -1) {
                    ThemePrefs.setSelectedLangPos(selection.selectedPosition)
                    // Position and code are saved together so both prefs name the same entry, e.g.
                    // position 2 stores languageModels[2].langCode.
                    ThemePrefs.setSelectedLangCode(selection.languageModels!![selection.selectedPosition].langCode)
                }
                // Reads the code back from prefs, so the locale applied is the stored one whether
                // or not it just changed.
                s.setLocale(ThemePrefs.getSelectedLangCode())
                AddRemoteScreen.pendingLocaleRefresh = true
                s.languageDialog!!.dismiss()
            }
            1 -> {
                // Opens the mirror tab unless it is already shown
                val s = target as LGNewFlowScreen
                val isMirror = s.navController?.currentDestination?.id == R.id.mirrorFragment
                if (isMirror) return
                // Once isInitialized is true, taps skip the tab switch until something clears it.
                if (!s.isInitialized) {
                    s.isInitialized = true
                    s.selectTab(s.binding.mirrorIcon, s.binding.mirrorText)
                    AdManager.getInstance()
                    s.navController?.navigate(R.id.mirrorFragment1)
                    // DispatchRunnable is an import alias for LgDelayedRunnable, here built with
                    // 0, where the IPTV branch uses 1.
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        DispatchRunnable(s, 0),
                        1000
                    )
                }
            }
            else -> {
                val s = target as AndroidNewFlowScreen
                // Same reset as kind 2 of DialogAndNavClickListener, ending in F_2.q instead of
                // the premium dialog.
                AndroidNewFlowScreen.drawerLayout?.closeDrawers()
                s.onNetworkLost()
                s.setLocale(ThemePrefs.getSelectedLangCode())
                com.zipoapps.premiumhelper.util.F_2.q(s)
            }
        }
    }

}
