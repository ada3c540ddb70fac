/*
 * Handles a click in the pairing dialog: it dismisses the activity's pairing dialog, sends the
 * fixed key to the connected device if there is one, then hides the soft keyboard using the input
 * field's window token.
 */
package app.discovery.callbacks

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

/**
 * Click listener that closes the pairing dialog and sends the default pairing key.
 */
class DefaultPairingListener(
    val imm: InputMethodManager,
    val input: EditText,
    val discovery: UniversalDiscovery
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = discovery.pairingDialog
        dialog!!.dismiss()
        val device = discovery.connectedDevice
        if (device != null) {
            device.sendPairingKey("123456")
        }
        val windowToken = input.windowToken
        // The keyboard is closed even when no device is connected and no key was sent.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
