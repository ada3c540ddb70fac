package casting

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppUtils
import app.helpers.refresh
import com.beldenix.tv_remote.R

/**
 * Cast button of the casting media screens: opens the system cast settings, or shows a hint when
 * the device has none.
 */
class CastingHomeClickListenerK(private val activity: AppCompatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            refresh()
            activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            AppUtils.showToast(activity, activity.getString(R.string.Unabletoplaycontent))
        }
    }
}
