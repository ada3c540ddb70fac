/*
 * Checks the name field when save is clicked. Non-blank input is logged with spaces turned into
 * underscores, a success toast is shown and the dialog closes; blank input shows an error toast
 * and leaves the dialog open.
 */
package app.callbacks

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import app.helpers.AppUtils
import com.beldenix.tv_remote.R
import android.app.Activity

class SaveNameClickListener(val nameInput: EditText, val screen: Activity, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Trimming every character at or below a space strips spaces, tabs and control characters
        // from both ends, so input made only of whitespace counts as empty; for example, "  My TV
        // " is logged as "My_TV".
        if (!TextUtils.isEmpty(nameInput.text.toString().trim { it <= ' ' })) {
            Log.d("TAG", "setLostTVRemoteEvent: ${ nameInput.text.toString().trim { it <= ' ' }.replace(" ", "_")}")
            AppUtils.showToast(
                screen, screen.getString(R.string.TXT_NAME_SAVED_SUCCESSFULLY))
            dialog.dismiss()
        } else { // Show error
            AppUtils.showToast(
                screen, screen.getString(R.string.TXT_NAME_CANT_BE_EMPTY))
        }
    }
}
