/*
 * Shows the pressed or cast background on a button as a compound button is toggled. Either way the
 * button stays enabled, so only its look changes.
 */
package app.remote.handlers

import android.widget.Button
import android.widget.CompoundButton
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen

class ButtonStateListener(
    private val button: Button,
    private val screen: RokuNewFlowScreen
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Both branches set isEnabled to true, so unchecking never disables the button.
        if (isChecked) {
            button.background = screen.resources.getDrawable(R.drawable.press_btn_bg)
            button.isEnabled = true
        } else {
            button.background = screen.resources.getDrawable(R.drawable.cast_btn_bg)
            button.isEnabled = true
        }
    }
}
