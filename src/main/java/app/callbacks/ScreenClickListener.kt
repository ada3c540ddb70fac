/*
 * Click handler shared by five screens, with kind choosing both the action and the cast applied to
 * target. Kind 1 does the most work. It saves the language picked in LanguageActivity to
 * ThemePrefs and applies that language to the activity's resources. It then flags AddRemoteScreen
 * for a locale refresh and either returns to settings or goes on to onboarding. The other branches
 * go back, switch the Android remote panel, start single-link IPTV entry, or close the shared
 * drawer and launch onboarding from the Samsung screen.
 */
package app.callbacks

import android.content.Intent
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import com.beldenix.tv_remote.MyRemoteScreen
import com.beldenix.tv_remote.OnBoardingScreen
import com.beldenix.tv_remote.Themes.LangModel
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.activities.addremote.LanguageActivity
import com.beldenix.tv_remote.iptv.SelectIptvAddOptionScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment
import app.helpers.ThemePrefs
import app.helpers.launchOnboarding
import java.util.Locale

class ScreenClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val screen = target as MyRemoteScreen
                screen.onBackPressed()
            }
            1 -> {
                val activity = target as LanguageActivity
                // adapter!! throws if the language list has no adapter yet.
                with(activity.adapter!!) {
                    // A selectedPosition of -1 means no row was chosen; the stored choice is kept
                    // and only re-applied below.
                    if (selectedPosition != -1) {
                        ThemePrefs.setSelectedLangPos(selectedPosition)
                        // items!! and the LangModel cast both throw if the list is unset or holds
                        // another type.
                        ThemePrefs.setSelectedLangCode((items!![selectedPosition] as LangModel).langCode)
                    }
                }
                // Apply the stored language to this activity's resources
                val locale = Locale(ThemePrefs.getSelectedLangCode())
                val resources = activity.resources
                val displayMetrics: DisplayMetrics = resources.displayMetrics
                val configuration: Configuration = resources.configuration
                configuration.locale = locale
                // Writing the locale into the configuration and calling updateConfiguration
                // changes this activity's Resources in place, so strings loaded afterwards use the
                // new language.
                resources.updateConfiguration(configuration, displayMetrics)
                // onConfigurationChanged is called by hand, because updateConfiguration alone does
                // not deliver that callback.
                activity.onConfigurationChanged(configuration)
                // Static flag that is left set for AddRemoteScreen to read; this code only sets
                // it.
                AddRemoteScreen.pendingLocaleRefresh = true
                if (activity.fromSettings) {
                    activity.finish()
                } else {
                    // On the first-run path, onboarding starts with isFromSplash set to true, and
                    // then this activity closes.
                    activity.startActivity(android.content.Intent(activity, OnBoardingScreen::class.java).putExtra("isFromSplash", true))
                    activity.finish()
                }
            }
            2 -> {
                val fragment = target as AndroidRemoteFragment
                // Selects panel index 1; ScreenNavClickListener kind 1 selects panel 2 on the same
                // fragment.
                fragment.selectPanel(1)
            }
            3 -> {
                val s = target as SelectIptvAddOptionScreen
                SelectIptvAddOptionScreen.onSingleLinkOptionClick(s, view)
            }
            else -> {
                val screen = target as SamsungNewFlowScreen;
                // drawerLayout is shared across instances and may be unset, so closeDrawers() runs
                // only when it exists.
                if (SamsungNewFlowScreen.drawerLayout != null) {
                    SamsungNewFlowScreen.drawerLayout!!.closeDrawers()
                }

                // The drawer is closed before onboarding is launched, so it is no longer open on
                // the Samsung screen.
                launchOnboarding(screen);

            }
        }
    }
}
