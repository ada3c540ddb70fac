/*
 * Routes a click either to the list screen's settings action or to the system cast settings from
 * the image viewer.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.helpers.refresh
import app.helpers.AppUtils.showToast
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_ImageViewActivity
import com.beldenix.tv_remote.wifiTvList.UniversalTvList

/**
 * [actionKind] 0: runs the UniversalTvList settings action. Otherwise opens the system cast
 * settings, showing a hint when they cannot be opened.
 */
class SettingsActionClickListener(
    private val activity: AppCompatActivity,
    private val actionKind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (actionKind == 0) {
            (activity as UniversalTvList).openSettings()
        } else {
            // This cast sits outside the try, so a wrong host type is not caught.
            val imageActivity = activity as SA_ImageViewActivity
            try {
                refresh()
                // An ActivityNotFoundException or any failure of refresh lands in the catch and
                // shows the no-panel hint instead.
                imageActivity.startActivity(Intent("android.settings.CAST_SETTINGS"))
            } catch (e: Exception) {
                showToast(imageActivity, imageActivity.getString(R.string.noPanelTip))
            }
        }
    }
}
