/*
 * Closes the static drawer, if set, then shows the settings dialog over target.
 */
package listeners

import android.view.View
import app.helpers.showSettingsDialog
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

/**
 * The Roku drawer's settings row.
 */
class ProfileClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        RokuNewFlowScreen.drawerLayout?.closeDrawers()
        // Any target but a RokuNewFlowScreen throws ClassCastException.
        showSettingsDialog(target as RokuNewFlowScreen)
    }
}
