/*
 * Routes a click by kind. Kind 0 passes the payload channel to the current onItemClick of the
 * ChannelAdapter target; any other kind passes an EditText target and a screen payload to
 * onSingleLinkPlayClick.
 */
package app.iptv.ui

import android.view.View
import android.widget.EditText
import com.beldenix.tv_remote.iptv.SelectIptvAddOptionScreen
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel

class IptvClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The casts throw ClassCastException if target or payload does not match the kind.
        when (kind) {
            0 -> (target as ChannelAdapter).onItemClick?.invoke(payload as IPTVMatchedChannelModel)
            else -> SelectIptvAddOptionScreen.onSingleLinkPlayClick(target as EditText, payload as SelectIptvAddOptionScreen, view)
        }
    }
}
