/*
 * Opens a modal add-device dialog from the drawer. A click closes the shared drawer and builds a
 * non-cancelable dialog from the add-device layout. It then wires the cancel button to a dismiss
 * listener, and the save button to a listener that gets the name field, the screen and the dialog.
 */
package app.callbacks2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R

class AddDeviceDialogClickListener(private val screen: LGNewFlowScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        LGNewFlowScreen.drawerLayout?.closeDrawers()
        val dialog = Dialog(screen, R.style.AddDeviceDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses cannot close the dialog; the cancel button dismisses it through action 0 of
        // DialogDismissClickListener.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_add_device)
        try {
            // Any failure here is swallowed, including a null window from the !! assertion, so the
            // dialog still shows with its style's own background.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (_: Exception) { }
        val remoteName = dialog.findViewById<EditText>(R.id.edt_remote_name)
        val saveBtn = dialog.findViewById<Button>(R.id.btn_save)
        val cancelBtn = dialog.findViewById<Button>(R.id.btn_cancel)
        cancelBtn.setOnClickListener(DialogDismissClickListener(dialog, 0))
        saveBtn.setOnClickListener(RemoteNameClickListener(remoteName, screen, dialog))
        dialog.show()
    }
}
