/*
 * Handles the dialog's submit button. It trims the typed name; if anything remains, it logs the
 * name with spaces turned into underscores, shows a confirmation toast and closes the dialog.
 * Blank input only shows a prompt toast and leaves the dialog open.
 */
package app.runnable

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import app.helpers.AppUtils
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class SubmitClickListener(
    private val nameInput: EditText,
    private val screen: AndroidNewFlowScreen,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Trimming with it <= ' ' drops leading and trailing spaces and control characters, so "
        // my tv " becomes "my tv", which is then logged as "my_tv".
        val nameTxt = nameInput.text.toString().trim { it <= ' ' }

        if (!TextUtils.isEmpty(nameTxt)) {
            // replace each space with an underscore
            val trimmed = nameTxt.replace(" ", "_")
            Log.d("TAG", "setLostTVRemoteEvent: $trimmed")

            AppUtils.showToast(screen, screen.getString(R.string.found_popup_msg))
            dialog.dismiss()
        } else {
            AppUtils.showToast(screen, screen.getString(R.string.input_title))
        }
    }
}
