/*
 * Dismisses the held dialog on every click, whichever view fired it.
 */
package app.ui.listeners

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) = dialog.dismiss()
}
