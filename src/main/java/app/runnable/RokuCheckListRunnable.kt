/*
 * Only factoryId 0 does anything. The dialog is built on the main thread and stored on the
 * screen's deviceConnector. The OK button goes to MultiActionClickListener with action 3, the code
 * field and the screen, while the cancel button closes both the dialog and the screen.
 */
package app.runnable

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.casting.MultiActionClickListener
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * factoryId 0: the TV shows its pairing code, so the new flow shows the PIN dialog (on the main
 * thread). OK hands the code to the waiting pairing thread; cancel leaves the screen.
 */
class RokuCheckListRunnable(private val target: Any, private val factoryId: Int) : Runnable {
    override fun run() {
        when (factoryId) {
            0 -> {
                val screen = target as AndroidNewFlowScreen
                screen.runOnUiThread {
                    // A dialog cannot safely attach its window to a finishing or destroyed
                    // activity, so nothing is built then.
                    if (screen.isDestroyed || screen.isFinishing) return@runOnUiThread
                    val dialog = Dialog(screen)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(screen, R.color.colorPrimary)))
                    dialog.setContentView(R.layout.pin_dialoug)
                    // Back presses and outside taps cannot close it; only OK or cancel can.
                    dialog.setCancelable(false)
                    val code = dialog.findViewById<EditText>(R.id.pairing_pin)
                    // Plain text, with the keyboard asked to capitalize every character.
                    code.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    dialog.findViewById<View>(R.id.pairing_ok).setOnClickListener(MultiActionClickListener(3, code, screen))
                    dialog.findViewById<View>(R.id.pairing_cancel).setOnClickListener {
                        dialog.dismiss()
                        screen.finish()
                    }
                    // Kept on the connector so the connection-failure path in MultiTaskRunnable
                    // can dismiss it.
                    screen.deviceConnector?.dialog = dialog
                    dialog.show()
                }
            }
        }
    }
}
