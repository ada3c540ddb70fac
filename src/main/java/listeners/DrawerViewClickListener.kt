package listeners

import android.view.View
import app.helpers.launchOnboarding
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

/**
 * The Roku drawer's row shown after a purchase: the premium onboarding.
 */
class DrawerViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        RokuNewFlowScreen.drawerLayout?.closeDrawers()
        launchOnboarding(target as RokuNewFlowScreen)
    }
}
