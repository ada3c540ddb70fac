/*
 * A type code picks the click action: type 0 only dismisses the dialog, and any other value passes
 * the dialog and the clicked view to CastPlayerScreen.onDialogClick.
 */
package app.callbacks

import android.app.Dialog
import android.view.View
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen

class DismissClickListener(val dialog: Dialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                CastPlayerScreen.onDialogClick(dialog, v)
            }
        }
    }
}
