/*
 * Acts through the screen's static instance, so with no live instance a click does nothing.
 */
package W4

import android.view.View
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * Closes the new-flow remote screen.
 */
class ExitClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AndroidNewFlowScreen.instance?.finish()
    }
}
