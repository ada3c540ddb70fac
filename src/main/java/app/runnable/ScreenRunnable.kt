package app.runnable

import app.helpers.StyledToast
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * factoryId 0: the new flow's TV is connected. Its address is saved, so the next visit opens the
 * remote without pairing, and the TV is offered for the recent list.
 */
class ScreenRunnable(private val target: Any, private val factoryId: Int) : Runnable {
    override fun run() {
        when (factoryId) {
            0 -> {
                val screen = target as AndroidNewFlowScreen
                screen.runOnUiThread {
                    ThemePrefs.preferences.edit().putString("setSavedDevice", screen.ipAddress).apply()
                    if (screen.isDestroyed) return@runOnUiThread
                    screen.progressDialog?.dismiss()
                    StyledToast.buildStyledToast(screen, screen.getString(R.string.Connected_Text), 1).show()
                    CoroutineScope(Dispatchers.IO).launch { addToRecent(screen) }
                }
            }
        }
    }
}
