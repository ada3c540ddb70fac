/*
 * Closes the LG screen's shared drawer, if one is set, then shows the support dialog for that
 * screen.
 */
package app.callbacks2

import android.view.View
import app.helpers.showSupportDialog
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen

class ScreenDismissClickListener(
    private val screen: LGNewFlowScreen,
) : View.OnClickListener {

    override fun onClick(v: View) {
        LGNewFlowScreen.drawerLayout?.closeDrawers()
        showSupportDialog(screen)
    }
}
