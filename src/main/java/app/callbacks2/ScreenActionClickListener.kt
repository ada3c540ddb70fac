/*
 * Code 0 closes the drawer, resets the LG screen, reapplies the saved language and passes the
 * screen to F_2.q; any other code dismisses the settings fragment's dialog.
 */
package app.callbacks2

import android.view.View
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.SettingsFragment
import com.zipoapps.premiumhelper.util.F_2
import app.helpers.ThemePrefs.getSelectedLangCode

class ScreenActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val screen = target as LGNewFlowScreen
                LGNewFlowScreen.drawerLayout?.closeDrawers()
                screen.resetState()
                screen.setLocale(getSelectedLangCode())
                F_2.q(screen)
            }
            else -> {
                val fragment = target as SettingsFragment
                // dialog is asserted non-null, so this throws if the fragment has none open.
                fragment.dialog!!.dismiss()
            }
        }
    }
}
