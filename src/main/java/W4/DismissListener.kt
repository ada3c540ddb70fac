/*
 * Click handler that dismisses the dialog it was built with.
 */
package W4

import android.app.Dialog
import android.view.View

class DismissListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
