/*
 * Click listener that picks its action by the type code given at construction and casts the
 * untyped context to the class that code expects. Codes 0 and 1 refresh and open the system cast
 * settings from the audio album or photos screen. Code 2 shows the support dialog for
 * AndroidNewFlowScreen, and 3 passes the clicked view to IptvMainScreen's options-dialog close.
 * Code 4 treats context as a view callback and passes it with the view to du.b, and any other code
 * calls O on a StartLikeProActivity. A mismatched context throws ClassCastException.
 */
package app.listeners

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.helpers.AppUtils
import app.helpers.showSupportDialog
import app.helpers.refresh
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.IptvMainScreen
import com.beldenix.tv_remote.screen_mirroring.audios.AlbumAudiosActivity
import com.beldenix.tv_remote.screen_mirroring.photos.PhotosActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.yandex.mobile.ads.impl.du
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

class NavClickListener(private val context: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val albumAudiosActivity = context as AlbumAudiosActivity
                try {
                    refresh()
                    // When starting the settings screen throws, the exception is caught and a
                    // no-device toast is shown instead of crashing.
                    albumAudiosActivity.startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
                } catch (e : Exception){
                    AppUtils.showToast(albumAudiosActivity,albumAudiosActivity.getString(R.string.no_device_found))
                }
            }

            1 -> {
                val photosActivity = context as PhotosActivity
                try {
                    refresh()
                    photosActivity.startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
                } catch (e : Exception){
                    AppUtils.showToast(photosActivity,photosActivity.getString(R.string.no_device_found))
                }
            }

            2 -> {
                val androidNewFlowScreen = context as AndroidNewFlowScreen
                showSupportDialog(androidNewFlowScreen)
            }

            3 -> {
                val iptvMainScreen = context as IptvMainScreen
                IptvMainScreen.onCloseOptionsDialog(iptvMainScreen, v)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val adsClickHandler = context as (View) -> Unit
                du.b(adsClickHandler, v)
            }

            else -> {
                val startLikeProActivity = context as StartLikeProActivity
                startLikeProActivity.O()
            }
        }
    }

}
