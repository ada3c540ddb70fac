/*
 * Closes the drawer, resets the LG screen and reapplies the saved language, then shows the premium
 * dialog only when the screen's subtitleText field is set.
 */
package app.callbacks2

import android.view.View
import app.helpers.ThemePrefs.getSelectedLangCode
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import app.billing.PremiumDialog

class ScreenResetClickListener(private val screen: LGNewFlowScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        LGNewFlowScreen.drawerLayout?.closeDrawers()
        screen.resetState()
        screen.setLocale(getSelectedLangCode())
        if (screen.subtitleText != null) {
            PremiumDialog.show(screen)
        }
    }
}
