package W4

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Opens this app's system details page, where a denied permission can be granted, and closes the
 * dialog.
 */
class OpenSettingsListener(private val fragment: Fragment, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
        dialog.dismiss()
    }
}
