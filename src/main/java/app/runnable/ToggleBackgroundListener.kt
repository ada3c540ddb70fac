/*
 * Listens to a checkbox and drives the connect button from it: checked sets the connect_now_bg
 * background and enables the button, unchecked sets the disable background and disables it.
 */
package app.runnable

import android.widget.Button
import android.widget.CompoundButton
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class ToggleBackgroundListener(
    private val connectBTn: Button,
    private val screen: AndroidNewFlowScreen
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // The background and enabled state always change together, so the button's look
            // matches whether it accepts clicks.
            connectBTn.background = screen.resources.getDrawable(
                R.drawable.connect_now_bg
            )
            connectBTn.setEnabled(true)

        } else {
            connectBTn.background = screen.resources.getDrawable(
                R.drawable.connect_now_bg_disable
            )
            connectBTn.setEnabled(false)
        }
    }

}
