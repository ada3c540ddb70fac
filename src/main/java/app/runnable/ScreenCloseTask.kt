/*
 * For id 0, unless the screen is already destroyed, shows a connected toast, dismisses any visible
 * loading dialog and finishes the screen. Other ids pass the target to ek1.c.
 */
package app.runnable

import android.app.Dialog
import com.yandex.mobile.ads.impl.ek1
import com.yandex.mobile.ads.impl.zo
import app.helpers.StyledToast
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class ScreenCloseTask(private val target: Any, private val factoryId: Int) : Runnable {
    override fun run() {
        when (factoryId) {
            0 -> {
                val androidNewFlowScreen = target as AndroidNewFlowScreen
                // When the activity is already destroyed, nothing is shown and finish is not
                // called again.
                if (!androidNewFlowScreen.isDestroyed) {
                    StyledToast.buildStyledToast(
                        target, target.resources.getString(R.string.Connected_Text),
                        3
                    ).show()
                    // The dialog is read into a local so it can be null-checked, and it is
                    // dismissed only while it is showing; a missing or hidden dialog is skipped.
                    val loadingDialog: Dialog? = target.loadingDialog
                    if (loadingDialog != null && loadingDialog.isShowing) {
                        target.loadingDialog!!.dismiss()
                    }
                    target.finish()
                }
            }

            else -> ek1.c(target as zo)
        }
    }
}
