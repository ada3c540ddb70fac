/*
 * When run, this resets a SettingsScreen's hasPurchase flag to false.
 */
package app.callbacks

import com.beldenix.tv_remote.SettingsScreen

class SettingsFlagResetRunnable(val screen: SettingsScreen) : Runnable {
    override fun run() {
        screen.hasPurchase = false
    }
}
