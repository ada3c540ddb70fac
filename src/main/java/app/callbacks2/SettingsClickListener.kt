/*
 * Code 0 closes the drawer, resets the LG screen, reapplies the saved language and opens the
 * paywall in its fragment manager. Any other code calls refresh, then opens the system Wi-Fi
 * settings from the discovery screen.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import app.helpers.ThemePrefs.getSelectedLangCode
import app.helpers.showPaywallFragment
import app.helpers.refresh

class SettingsClickListener(private val target: AppCompatActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val screen = target as LGNewFlowScreen
                LGNewFlowScreen.drawerLayout?.closeDrawers()
                screen.resetState()
                screen.setLocale(getSelectedLangCode())
                showPaywallFragment(screen.supportFragmentManager)
            }
            else -> {
                val screen = target as UniversalDiscovery
                refresh()
                // ACTION_WIFI_SETTINGS is a platform intent, so the user leaves the app to choose
                // a network.
                screen.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }
}
