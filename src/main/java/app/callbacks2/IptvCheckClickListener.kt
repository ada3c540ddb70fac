/*
 * Only when the checkbox is ticked does a click reset the LG screen, store that the disclaimer is
 * hidden, close the disclaimer dialog and move to the IPTV language destination; an unticked click
 * does nothing.
 */
package app.callbacks2

import android.view.View
import android.widget.CheckBox
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R

class IptvCheckClickListener(
    private val checkBox: CheckBox,
    private val screen: LGNewFlowScreen,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (checkBox.isChecked) {
            screen.resetState()
            ThemePrefs.hideDisclaimer()
            // disclaimerDialog must be non-null here, or the !! operator throws.
            screen.disclaimerDialog!!.dismiss()
            screen.selectTab(screen.getBinding().iptvIcon, screen.getBinding().iptvText)
            screen.navController?.navigate(R.id.iptv_lang)
        }
    }
}
