package casting

import android.content.Intent
import android.view.View
import android.app.Activity
import androidx.fragment.app.Fragment
import app.helpers.AppUtils
import app.helpers.refresh
import com.beldenix.tv_remote.R

/**
 * Cast button of the casting and mirroring media screens (an activity, or a fragment's activity):
 * opens the system cast settings, or shows a hint when the device has none.
 */
class CastingSettingsClickListener(private val screen: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = (screen as? Fragment)?.requireActivity() ?: screen as Activity
        try {
            refresh()
            activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            AppUtils.showToast(activity, activity.getString(R.string.Unabletoplaycontent))
        }
    }
}
