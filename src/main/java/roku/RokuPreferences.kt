/*
 * Keeps the selected Roku's id under "selected_device" in the app's default preferences. Setting
 * null removes it, and the getter answers null until an id is set.
 */
package roku

import android.content.Context
import android.preference.PreferenceManager

/**
 * The id of the Roku the remote talks to.
 */
object RokuPreferences {
    @JvmStatic
    fun setSelectedDevice(context: Context, deviceId: String?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("selected_device", deviceId).apply()
    }

    @JvmStatic
    fun getSelectedDevice(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString("selected_device", null)
}
