/*
 * Click listener shared by several activities, with kind choosing the action: open discovery from
 * IRTvListScreen, open themes from DummyRemoteScreen, show the support dialog from
 * AndroidNewFlowScreen, forward the click to PlaylistScreen, or dismiss the SamsungNewFlowScreen
 * dialog.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.Themes.ThemesScreen
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.iptv.PlaylistScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import app.helpers.showSupportDialog

class MenuClickListener(val target: AppCompatActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as IRTvListScreen).run {
                startActivity(Intent(this, UniversalDiscovery::class.java))
            }
            1 -> (target as DummyRemoteScreen).run {
                startActivity(Intent(this, ThemesScreen::class.java).putExtra("come_back", true))
            }
            2 -> (target as AndroidNewFlowScreen).run {
                // The drawer is reached through the AndroidNewFlowScreen class rather than the
                // instance, and it is closed before the support dialog opens.
                AndroidNewFlowScreen.drawerLayout?.closeDrawers()
                showSupportDialog(this)
            }
            // The clicked view is forwarded along with the screen.
            3 -> PlaylistScreen.onAddOptionClicked(target as PlaylistScreen, v)
            else -> (target as SamsungNewFlowScreen).run { dialog!!.dismiss() }
        }
    }
}
