/*
 * Handles clicks in one of two modes chosen by mode. Mode 0 closes the drawer, applies the saved
 * language code to the Roku screen, then passes the screen to F_2.q. Any other value opens the
 * premium dialog from a Samsung remote fragment.
 */
package app.remote.handlers

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.PremiumDialog
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.samsung.new_flow.fragments.SamsungRemoteFragment
import com.zipoapps.premiumhelper.util.F_2

class ScreenActionClickListener(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val activity = target as RokuNewFlowScreen
                RokuNewFlowScreen.drawerLayout?.closeDrawers()
                activity.setLocale(ThemePrefs.getSelectedLangCode())
                F_2.q(activity)
            }
            else -> {
                val fragment = target as SamsungRemoteFragment
                // When dialogHelper is null, the click does nothing.
                if (fragment.dialogHelper != null) {
                    // requireActivity throws if the fragment is detached. The host must also be an
                    // AppCompatActivity, or the cast fails.
                    PremiumDialog.show(fragment.requireActivity() as AppCompatActivity)
                }
            }
        }
    }
}
