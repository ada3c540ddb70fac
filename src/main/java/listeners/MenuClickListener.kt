/*
 * Closes the static drawer, if set, then opens the FAQ activity from target.
 */
package listeners

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

/**
 * The Roku drawer's FAQ row.
 */
class MenuClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val screen = target as RokuNewFlowScreen
        RokuNewFlowScreen.drawerLayout?.closeDrawers()
        // setFlags leaves no-animation as the intent's only flag, so the FAQ screen opens without
        // a transition.
        screen.startActivity(Intent(screen, FnFaqActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
    }
}
