/*
 * Navigation click handler in which kind chooses the action and the target type. Kind 0 replaces
 * the remote screen with the TV list without animation. Kind 1 shows panel 2 of the Android remote
 * fragment. Kind 2 starts IPTV file picking. Any other value closes the Samsung screen's drawer
 * and then shows the rate dialog.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.MyRemoteScreen
import com.beldenix.tv_remote.iptv.SelectIptvAddOptionScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment
import com.beldenix.tv_remote.wifiTvList.UniversalTvList
import app.helpers.showRateDialog

class ScreenNavClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val screen = target as MyRemoteScreen
                val i = Intent(screen, UniversalTvList::class.java)
                // Assigning flags replaces any earlier flags rather than adding to them, which
                // leaves only NO_ANIMATION on this new intent.
                i.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                screen.startActivity(i)
                // finish() after startActivity drops the remote screen from the back stack.
                screen.finish()
            }
            1 -> {
                val fragment = target as AndroidRemoteFragment
                fragment.selectPanel(2)
            }
            2 -> {
                val s = target as SelectIptvAddOptionScreen
                SelectIptvAddOptionScreen.onPickFileClick(s, view)
            }
            else -> {
                val screen = target as SamsungNewFlowScreen;

                // drawerLayout may be unset, so closeDrawers() runs only when it exists.
                if (SamsungNewFlowScreen.drawerLayout != null) {
                    SamsungNewFlowScreen.drawerLayout!!.closeDrawers()
                }

                // Runs after the drawer check, so the dialog appears with the drawer already
                // closed.
                showRateDialog(screen)

            }
        }
    }
}
