/*
 * Handles a drawer item: it closes the drawer and menu, reapplies the saved language code to the
 * screen, then shows the paywall fragment.
 */
package app.runnable

import android.view.View
import app.helpers.ThemePrefs
import app.helpers.showPaywallFragment
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class DrawerClickListener(private val screen: AndroidNewFlowScreen) : View.OnClickListener {

    override fun onClick(v: View) {
        AndroidNewFlowScreen.drawerLayout?.closeDrawers()
        screen.hideMenu()
        // The locale is set before the paywall fragment is shown.
        screen.setLocale(ThemePrefs.getSelectedLangCode())
        showPaywallFragment(screen.supportFragmentManager)
    }
}
