/*
 * Click handler for the cast button; any exception during the click ends in a toast.
 */
package W4

import android.content.Intent
import android.view.View
import app.helpers.AppUtils
import app.helpers.refresh
import com.beldenix.tv_remote.R

/**
 * Opens the system cast settings, where screen mirroring starts.
 */
class CastClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            refresh()
            // A device with no activity for this action throws ActivityNotFoundException, which
            // reaches the catch below.
            v.context.startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            AppUtils.showToast(v.context, v.context.getString(R.string.Unabletoplaycontent))
        }
    }
}
