/*
 * Closes the static drawer, if set, then shows the rate dialog over target.
 */
package listeners

import android.view.View
import app.helpers.showRateDialog
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

/**
 * The Roku drawer's rate row.
 */
class RateClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        RokuNewFlowScreen.drawerLayout?.closeDrawers()
        // A target of another type throws ClassCastException.
        showRateDialog(target as RokuNewFlowScreen)
    }
}
