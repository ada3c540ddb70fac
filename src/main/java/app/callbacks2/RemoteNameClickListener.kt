/*
 * Checks the remote name typed into a dialog. A non-blank name is logged with its spaces turned
 * into underscores, a "submitted" toast is shown and the dialog closes. A blank name only shows a
 * toast asking for a name, and the dialog stays open.
 */
package app.callbacks2

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import app.helpers.AppUtils
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.R

class RemoteNameClickListener(
    private val nameInput: EditText,
    private val screen: LGNewFlowScreen,
    private val dialog: Dialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The trim predicate strips every character up to and including the space character, so
        // input made only of tabs or newlines counts as empty.
        if (!TextUtils.isEmpty(nameInput.text.toString().trim { it <= ' ' })) {
            val deviceName = nameInput.text.toString().trim { it <= ' ' }
            // Only spaces are replaced, so for example "My TV" becomes "My_TV", while an inner tab
            // is kept.
            val formatted = deviceName.replace(" ", "_", false)
            Log.d("TAG", "setLostTVRemoteEvent: $formatted")
            AppUtils.showToast(screen, screen.getString(R.string.submited))
            dialog.dismiss()
        } else {
            AppUtils.showToast(screen, screen.getString(R.string.please_enter_remote_name))
        }
    }
}
