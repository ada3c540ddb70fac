package runnable

import android.app.Activity
import android.view.View
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.zipoapps.premiumhelper.util.F_2

/**
 * The new flow's "more" row: closes the drawer and opens the app's store page.
 */
class MoreClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AndroidNewFlowScreen.drawerLayout?.closeDrawers()
        F_2.q(v.context as Activity)
    }
}
