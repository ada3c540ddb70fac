/*
 * Handles two kinds of click. Kind 0 forwards an IptvTask's channels and name to its TaskAdapter's
 * callback; any other kind confirms a disclaimer dialog on a SamsungNewFlowScreen when the
 * CheckBox target is ticked.
 */
package app.iptv.ui

import android.view.View
import android.widget.CheckBox
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.IptvTask
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import app.helpers.ThemePrefs

class TaskClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val task = payload as IptvTask
                (target as TaskAdapter).onChannelsSelected?.invoke(task.channel_list, task.name)
            }
            else -> {
                val screen = payload as SamsungNewFlowScreen
                val chk = target as CheckBox
                // If the box is unticked, nothing happens and the dialog stays open. If it is
                // ticked, the acceptance is reported and saved before the dialog is dismissed,
                // which throws if dialog is null. Then the IPTV views are tinted, and navigation
                // runs only if navController exists.
                if (chk.isChecked) {
                    screen.onDisclaimerAccepted()
                    ThemePrefs.hideDisclaimer()
                    screen.dialog!!.dismiss()
                   screen.tintRemoteViews(screen.binding.iptvIcon, screen.binding.iptvText)
                    screen.navController?.navigate(R.id.tvPlaylistScreen)
                }
            }
        }
    }
}
