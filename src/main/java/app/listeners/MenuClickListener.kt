/*
 * One click listener shared by several screens, choosing its action by the type code given at
 * construction and casting context to the class that code expects. Code 0 runs the audio album
 * screen's back action, and 1 refreshes and opens the system cast settings from the image viewer.
 * Code 2 passes the clicked view to IptvMainScreen's options-dialog dismissal, and 3 dismisses a
 * rate dialog fragment, allowing state loss. Any other code dismisses a Dialog, and a context that
 * does not match its code makes the cast throw ClassCastException.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.helpers.AppUtils
import app.helpers.refresh
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.iptv.IptvMainScreen
import com.beldenix.tv_remote.screen_mirroring.audios.AlbumAudiosActivity
import com.beldenix.tv_remote.screen_mirroring.photos.ImageViewActivity
import com.zipoapps.premiumhelper.ui.rate.e_2

class MenuClickListener(private val context: View.OnCreateContextMenuListener, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val albumAudiosActivity = context as AlbumAudiosActivity
                albumAudiosActivity.onBackPressed()
            }

            1 -> {
                val imageViewActivity = context as ImageViewActivity
                try {
                    refresh()
                    // If starting the cast settings screen throws, the exception is caught and a
                    // no-device toast is shown instead.
                    imageViewActivity.startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
                } catch (e : Exception){
                    AppUtils.showToast(imageViewActivity,imageViewActivity.getString(R.string.no_device_found))
                }
            }

            2 -> {
                val iptvMainScreen = context as IptvMainScreen
                IptvMainScreen.onDismissOptionsDialog(iptvMainScreen, v)
            }

            3 -> {
                val rateDialogFragment = context as e_2
                rateDialogFragment.dismissAllowingStateLoss()
            }

            else -> {
                val dialog = context as Dialog
                dialog.dismiss()
            }
        }
    }

}
