/*
 * One click listener is shared by several screens. factoryId picks the action, and target is cast
 * to the matching type, so a mismatched pair throws ClassCastException.
 */
package app.runnable

import android.view.View
import app.helpers.showRateDialog
import app.helpers.showSettingsDialog
import com.beldenix.tv_remote.iptv.SelectIptvAddOptionScreen
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.AndroidRemoteFragment

class DispatchClickListener(private val target: Any, private val factoryId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Id 0 closes the drawer and shows the rate dialog. Id 1 selects panel 0 on the remote
        // fragment. Id 2 forwards the clicked view to the file-option handler. Any other id closes
        // the Samsung drawer and shows settings.
        when (factoryId) {
            0 -> {
                val androidNewFlowScreen = target as AndroidNewFlowScreen
                // drawerLayout is held statically on the screen class; when it is null, closing is
                // skipped.
                AndroidNewFlowScreen.drawerLayout?.closeDrawers()
                showRateDialog(target)
            }

            1 -> (target as AndroidRemoteFragment).selectPanel(0)
            2 -> SelectIptvAddOptionScreen.onSelectFileOptionClick(target as SelectIptvAddOptionScreen, v)
            else -> {
                val samsungNewFlowScreen = target as SamsungNewFlowScreen
                SamsungNewFlowScreen.drawerLayout?.closeDrawers()
                showSettingsDialog(target)
            }
        }
    }
}
