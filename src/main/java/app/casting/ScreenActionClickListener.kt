/*
 * Runs one screen-specific action per click, chosen by actionType, casting the held activity to
 * the screen each branch serves. Type 1 builds a non-cancelable dialog from telnet_ip_add_lay,
 * wiring its close button to RouteClickListener and its save button to RemoteNameSaveListener with
 * the entered IP field. Any value other than 0 to 3 opens the system cast settings from the audio
 * screen and shows a toast if that fails.
 */
package app.casting

import app.callbacks.RemoteNameSaveListener
import app.callbacks.RouteClickListener
import app.helpers.AppUtils
import app.helpers.refresh
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.iptv.PlayChannelScreen
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AudiosActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideoPlayActivity

class ScreenActionClickListener(
    private val activity: AppCompatActivity,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (activity as SA_VideoPlayActivity).onBackPressed()
            1 -> {
                val context = activity as IRTvListScreen
                val dialog = Dialog(context)
                // 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
                dialog.requestWindowFeature(1)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.telnet_ip_add_lay)
                try {
                    // ColorDrawable(0) is transparent; a failure here is ignored and the dialog
                    // keeps its default background.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                } catch (e: Exception) {
                }
                val edtRIpAddress = dialog.findViewById<EditText>(R.id.ip_address)
                val btnSave = dialog.findViewById<Button>(R.id.text_remote_setting)
                // The close listener gets the dialog, and the save listener gets the IP field,
                // screen and dialog, so both act on this dialog instance.
                dialog.findViewById<Button>(R.id.cross_dialog).setOnClickListener(
                    RouteClickListener(
                        dialog, 0
                    )
                )
                btnSave.setOnClickListener(
                    RemoteNameSaveListener(
                        edtRIpAddress, context, dialog
                    )
                )
                // Because the dialog is not cancelable, only its close and save buttons can
                // dismiss it.
                dialog.show()
            }

            2 -> {
                (activity as DummyRemoteScreen).onBackPressed()
            }

            3 -> PlayChannelScreen.handleControlClick(activity as PlayChannelScreen, view)
            else -> {
                val audiosScreen = activity as SA_AudiosActivity
                try {
                    refresh()
                    // A missing handler for this action, or any exception from refresh(), is
                    // caught and reported as a toast.
                    audiosScreen.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (caE: Exception) {
                    AppUtils.showToast(
                        audiosScreen, audiosScreen.getString(R.string.search_nearby_dev)
                    )
                }
            }
        }
    }
}
