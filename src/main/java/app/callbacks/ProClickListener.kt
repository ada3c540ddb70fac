package app.callbacks

import android.app.Dialog
import android.view.View
import app.helpers.launchOnboarding
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

/**
 * kind 1: a dialog's close button dismisses it; otherwise the Samsung drawer's premium row closes the drawer and
 * opens the premium offer.
 */
class ProClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as Dialog).dismiss()
            else -> {
                SamsungNewFlowScreen.drawerLayout?.closeDrawers()
                launchOnboarding(target as SamsungNewFlowScreen)
            }
        }
    }
}
