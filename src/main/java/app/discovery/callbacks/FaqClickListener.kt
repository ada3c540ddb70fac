package app.discovery.callbacks

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import ui.ClickableItem

/**
 * Click handler whose `type` selects the action: 0 opens the FAQ screen,
 * any other value forwards the click to a [ClickableItem].
 */
class FaqClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * The target must be a UniversalDiscovery for 0 and a ClickableItem otherwise, or the cast
     * throws.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val receiver = target as UniversalDiscovery
                receiver.startActivity(Intent(receiver, FnFaqActivity::class.java))
            }
            else -> ClickableItem.handleClick(target as ClickableItem, view)
        }
    }
}
