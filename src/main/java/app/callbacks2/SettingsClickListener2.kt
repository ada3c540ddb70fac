/*
 * Routes a settings click by the branch number on an untyped owner. Branch 0 shows the LG support
 * dialog, branch 1 builds and shows the custom-remote dialog on the Android screen, and any other
 * value passes the owner and view to l8_2.b. A new dialog is created on every click of branch 1,
 * with its cancel and submit buttons wired to their own listeners before it is shown.
 */
package app.callbacks2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import app.helpers.showSupportDialog
import theme.ExitClickListener
import app.runnable.SubmitClickListener
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.yandex.mobile.ads.impl.l8_2

class SettingsClickListener2(
    private val owner: Any,
    private val branch: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> showSupportDialog(owner as LGNewFlowScreen)
            1 -> {
                val screen = owner as AndroidNewFlowScreen
                // The drawer is closed first so the dialog does not open over it.
                AndroidNewFlowScreen.drawerLayout?.closeDrawers()
                val localDialog = Dialog(screen, R.style.DialogSlideAnim)
                localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back presses and taps outside cannot close this dialog; closing is left to the
                // buttons' listeners.
                localDialog.setCancelable(false)
                localDialog.setContentView(R.layout.custom_remote_dialog)
                try {
                    // Any exception from setting the transparent background, including a null
                    // window, is swallowed, and the dialog is still shown with its default
                    // background.
                    localDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                } catch (e: Exception) {
                }
                // These lookups depend on custom_remote_dialog containing editTextSearch,
                // btnSubmit and btnCancel.
                val deviceBrandName = localDialog.findViewById<EditText>(R.id.editTextSearch)
                val submitBtn = localDialog.findViewById<Button>(R.id.btnSubmit)
                localDialog.findViewById<Button>(R.id.btnCancel)
                    .setOnClickListener(ExitClickListener(localDialog, 1))
                // The submit listener gets the text field, the screen and this dialog, so it can
                // read the entered brand name and close the dialog.
                submitBtn.setOnClickListener(
                    SubmitClickListener(deviceBrandName, screen, localDialog)
                )
                // The dialog is shown only after both button listeners are attached.
                localDialog.show()
            }
            else -> l8_2.b(owner as l8_2, v)
        }
    }
}
