package app.runnable

import app.helpers.StyledToast
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * factoryId 0: the new flow's connection failed or was lost. The saved TV is forgotten, so the
 * next visit pairs again, and the screen closes.
 */
class MultiTaskRunnable(private val target: Any, private val factoryId: Int) : Runnable {
    override fun run() {
        when (factoryId) {
            0 -> {
                val screen = target as AndroidNewFlowScreen
                screen.runOnUiThread {
                    ThemePrefs.preferences.edit().putString("setSavedDevice", "1.1.1.1").apply()
                    screen.timeoutHandler?.removeCallbacksAndMessages(null)
                    if (screen.isDestroyed || screen.isFinishing) return@runOnUiThread
                    screen.progressDialog?.dismiss()
                    screen.deviceConnector?.dialog?.dismiss()
                    StyledToast.buildStyledToast(screen, screen.getString(R.string.connection_failed_txt), 2).show()
                    screen.finish()
                }
            }
        }
    }
}
