/*
 * Save-button handler for a remote-name dialog on the IR TV list. It rejects blank input with a
 * toast. Otherwise it logs the name, thanks the user and dismisses the dialog. On blank input the
 * dialog stays open so the user can try again.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.R
import app.helpers.AppUtils

class RemoteNameSaveListener(val input: EditText, val screen: IRTvListScreen, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val context: Context = screen
        var name = input.text.toString()
        // trim { it <= ' ' } strips spaces and all control characters, so input made only of
        // spaces or tabs counts as empty.
        if (!TextUtils.isEmpty(name.trim { it <= ' ' })) {
            name = input.text.toString()
            // The logged form is trimmed and has spaces swapped for underscores: " my tv " is
            // logged as "my_tv".
            android.util.Log.d("TAG", "setLostTVRemoteEvent: " + name.trim { it <= ' ' }.replace(" ", "_"))
            AppUtils.showToast(context, context.getString(R.string.thanks_submitted))
            dialog.dismiss()
        } else {
            AppUtils.showToast(context, context.getString(R.string.enter_name_first))
        }
    }
}
