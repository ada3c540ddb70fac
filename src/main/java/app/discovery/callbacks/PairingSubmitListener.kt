package app.discovery.callbacks

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery

/**
 * Click listener for the pairing dialog's submit action.
 * Sends the entered key to the connected device, or shows a toast when the key is too short.
 */
class PairingSubmitListener(
    val imm: InputMethodManager,
    val input: EditText,
    val discovery: UniversalDiscovery
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (discovery.connectedDevice != null) {
            // Entered key without leading and trailing control or space characters
            val pin = input.text.toString().trim { it <= ' ' }
            // Keys under 8 characters keep the dialog open so the user can correct them.
            if (pin.length == 0 || pin.length < 8) {
                Toast.makeText(discovery, discovery.resources.getString(R.string.pairing_key_too_short), 0).show()
                return
            }
            val client = discovery.connectedDevice
            client!!.sendPairingKey(pin)
            imm.hideSoftInputFromWindow(input.windowToken, 0)
        }
        // With no connected device the dialog closes without sending anything.
        discovery.pairingDialog!!.dismiss()
    }
}
