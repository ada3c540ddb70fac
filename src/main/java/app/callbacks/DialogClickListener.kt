/*
 * Click handler whose kind value chooses among three actions on an untyped target. It can open the
 * support dialog from onboarding, close the device-configuration dialog, or build the TV-name
 * dialog on the Samsung screen. Because target is Any, each branch casts it, and a kind that does
 * not match the target throws ClassCastException. The naming dialog gets a cancel listener and a
 * SaveNameClickListener, which receives the name field, the screen and the dialog.
 */
package app.callbacks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import com.beldenix.tv_remote.OnBoardingScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.roku.media.romote.fragment.ConfigureDeviceFragment
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import app.helpers.showSupportDialog
import app.listeners.MenuClickListener
import app.callbacks.SaveNameClickListener

class DialogClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val screen = target as OnBoardingScreen
                showSupportDialog(screen)
            }
            1 -> {
                val fragment = target as ConfigureDeviceFragment
                // Clearing isDialogOpen comes before updateViews, so the refresh runs with the
                // flag already false; the dialog is dismissed last.
                fragment.isDialogOpen = false
                fragment.updateViews()
                fragment.dialog.dismiss()
            }
            else -> {
                val screen = target as SamsungNewFlowScreen;
                // drawerLayout is read from the companion, not from this screen instance, so the
                // check guards the case where no drawer has been stored yet.
                if (SamsungNewFlowScreen.drawerLayout != null) {
                    SamsungNewFlowScreen.drawerLayout!!.closeDrawers()
                }
                var dialog: Dialog = Dialog(screen, R.style.AppDialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back presses and outside taps will not close this dialog, so it has to be
                // dismissed from code such as its button listeners.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_tv_name)

                try {
                    // A null window makes the !! throw, and that failure, like any other here, is
                    // swallowed; the dialog still shows with its default background.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                } catch (e: Exception) {
                }
                val tvName: EditText = dialog.findViewById(R.id.et_tv_name)
                val tvPass: EditText = dialog.findViewById(R.id.et_tv_password)
                val btnSave: Button = dialog.findViewById(R.id.btn_save_name)
                val btnCancel: Button = dialog.findViewById(R.id.btn_cancel_name)
                btnCancel.setOnClickListener(MenuClickListener(dialog, 4))
                btnSave.setOnClickListener((SaveNameClickListener(tvName, screen, dialog)))
                // Both listeners are attached before show(), so the buttons respond as soon as the
                // dialog appears.
                dialog.show()
            }
        }
    }
}
