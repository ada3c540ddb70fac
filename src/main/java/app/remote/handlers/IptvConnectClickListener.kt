/*
 * Acts only when the disclaimer checkbox is ticked. It stops the disclaimer from showing again,
 * closes the dialog, highlights the IPTV tab and navigates to the IPTV remote fragment.
 */
package app.remote.handlers

import android.view.View
import android.widget.CheckBox
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

class IptvConnectClickListener(
    private val checkBox: CheckBox,
    private val screen: RokuNewFlowScreen
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (checkBox.isChecked) {
            ThemePrefs.hideDisclaimer()
            // The screen's dialog must be set when this runs, or the non-null assertion throws.
            screen.dialog!!.dismiss()
            val icon = screen.binding.iptvIcon
            val text = screen.binding.iptvText
            screen.updateSelectedTab(icon, text)
            screen.navController?.navigate(R.id.iptv_remote_fragment)
        }
    }
}
