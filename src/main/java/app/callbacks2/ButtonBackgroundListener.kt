/*
 * Swaps a button's background as a compound button is checked or unchecked, and leaves the button
 * enabled in both states.
 */
package app.callbacks2

import android.widget.Button
import android.widget.CompoundButton
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R

class ButtonBackgroundListener(
    private val button: Button,
    private val screen: LGNewFlowScreen,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Checked shows devicepair_btn and unchecked shows devicepair_blue_btn, both loaded
            // from the LG screen's resources, which this listener keeps a reference to.
            button.background = screen.resources.getDrawable(R.drawable.devicepair_btn)
            button.isEnabled = true
        } else {
            button.background = screen.resources.getDrawable(R.drawable.devicepair_blue_btn)
            button.isEnabled = true
        }
    }
}
