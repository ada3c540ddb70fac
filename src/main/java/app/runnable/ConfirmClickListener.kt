/*
 * Handles the confirm button of a disclaimer dialog. When the remember box is ticked, it hides the
 * menu, records the disclaimer as hidden through ThemePrefs, dismisses the dialog, marks IPTV as
 * selected and navigates to the IPTV main screen. An unticked box makes the click do nothing.
 */
package app.runnable

import android.view.View
import android.widget.CheckBox
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class ConfirmClickListener(
    private val remember : CheckBox,
    private val screen: AndroidNewFlowScreen
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (remember.isChecked) {
            screen.hideMenu()
            ThemePrefs.hideDisclaimer()
            // This throws if screen.dialog was never set.
            screen.dialog!!.dismiss()
            val iptvIcon = screen.binding.iptvIcon
            val iptvText = screen.binding.iptvText
            screen.onIptvSelected(iptvIcon, iptvText)
            screen.navController?.navigate(R.id.iptvMainScreen)
        }
    }
}
