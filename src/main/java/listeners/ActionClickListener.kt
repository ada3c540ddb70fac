package listeners

import android.view.View
import app.billing.PremiumDialog
import app.helpers.isPremiumEnabled
import app.helpers.showRateDialog
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

/**
 * The Roku drawer's row that reads "go premium" (the premium offer) or, for premium users, "rate us".
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val screen = target as RokuNewFlowScreen
        RokuNewFlowScreen.drawerLayout?.closeDrawers()
        if (isPremiumEnabled()) showRateDialog(screen) else PremiumDialog.show(screen)
    }
}
