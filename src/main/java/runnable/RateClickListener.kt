package runnable

import android.view.View
import app.helpers.showRateDialog
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * The new flow's rate row: closes the drawer and asks for a rating.
 */
class RateClickListener(private val screen: AndroidNewFlowScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        AndroidNewFlowScreen.drawerLayout?.closeDrawers()
        showRateDialog(screen)
    }
}
