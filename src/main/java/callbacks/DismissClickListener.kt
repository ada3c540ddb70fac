/*
 * Closes every open drawer of the Samsung screen, and does nothing when no drawer layout is set.
 */
package callbacks

import android.view.View
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

/**
 * The Samsung drawer's close row.
 */
class DismissClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        SamsungNewFlowScreen.drawerLayout?.closeDrawers()
    }
}
