/*
 * Decides what the discovery activity shows once a search ends. If the loading view is visible, it
 * is hidden; otherwise the scanning view is hidden. When the device list is empty, the checklist
 * screen opens instead of the device list. This happens only while the shown flag is false and the
 * second flag is true or unset, and the shown flag is then set, so the checklist opens at most
 * once. Any type other than 0 passes the target to a static call.
 */
package app.discovery.callbacks

import android.content.Intent
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.activities.addremote.CheckListScreen
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`

/**
 * Runnable whose `type` selects the action:
 *   - 0: hides the discovery progress views and shows the device list, or the
 *     checklist screen once when no device was found
 *   - other: forwards to the ad library
 */
class DiscoveryVisibilityRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val receiver = target as UniversalDiscovery
                val visibility = receiver.loadingView!!.visibility
                val list = receiver.devices
                // 0 is View.VISIBLE, so this branch runs while the loading view is on screen; the
                // 8 below is View.GONE.
                if (visibility == 0) {
                    receiver.loadingView!!.visibility = 8
                    if (list.isEmpty()) {
                        receiver.preferences!!
                        // The checklist opens once: until it was shown, while the second flag is true
                        // or unset.
                        if (!ThemePrefs.prefs.getBoolean("setIsAndroidCheckListShown", false)) {
                            receiver.preferences!!
                            if (ThemePrefs.prefs.getBoolean("setIsAndroidCheckListShownFb", true)) {
                                if (receiver.preferences != null) {
                                    ThemePrefs.prefs.edit().putBoolean("setIsAndroidCheckListShown", true).apply()
                                }
                                // The return skips showDeviceList, so the checklist takes the
                                // place of the list.
                                receiver.startActivity(Intent(receiver, CheckListScreen::class.java))
                                return
                            }
                        }
                    }
                    receiver.showDeviceList()
                } else {
                    // This branch runs when the loading view was already hidden or invisible, so
                    // the scanning view is hidden instead.
                    receiver.scanningView!!.visibility = 8
                    if (list.isEmpty()) {
                        receiver.preferences!!
                        if (!ThemePrefs.prefs.getBoolean("setIsAndroidCheckListShown", false)) {
                            receiver.preferences!!
                            if (ThemePrefs.prefs.getBoolean("setIsAndroidCheckListShownFb", true)) {
                                if (receiver.preferences != null) {
                                    ThemePrefs.prefs.edit().putBoolean("setIsAndroidCheckListShown", true).apply()
                                }
                                receiver.startActivity(Intent(receiver, CheckListScreen::class.java))
                                return
                            }
                        }
                        receiver.showDeviceList()
                    }
                }
            }
            else -> `u_2$a`.c(target as u_2)
        }
    }
}
