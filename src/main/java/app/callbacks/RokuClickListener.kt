/*
 * A type code picks the click action: 0 dismisses a SettingsScreen's progress dialog, 1 forwards
 * the activity and view to IntegrationInspectorActivity.d, and any other value closes the Roku
 * screen's drawers and then shows the support dialog.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import app.helpers.showSupportDialog
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity

class RokuClickListener(val activity: Activity, val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (activity as SettingsScreen).progressDialog!!.dismiss()
            }
            1 -> {
                IntegrationInspectorActivity.d(activity as IntegrationInspectorActivity, v)
            }
            else -> {
                (activity as RokuNewFlowScreen).let {
                    // The drawer is reached through the companion rather than the instance, and
                    // the safe call skips closing it when it is null.
                    RokuNewFlowScreen.drawerLayout?.closeDrawers()
                    showSupportDialog(it)
                }
            }
        }
    }
}
