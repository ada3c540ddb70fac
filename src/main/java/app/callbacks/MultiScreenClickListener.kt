/*
 * A single click listener whose kind picks the action. Kind 0 opens the theme dialog, kind 2 sends
 * a short channel-down press on a new thread, and kind 3 moves the Roku screen to its channels
 * destination. target is cast to the type that the kind expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.callbacks

import android.app.Dialog
import android.view.View
import android.widget.RadioButton
import app.helpers.ThemePrefs
import app.remote.handlers.ScreenFlagResetRunnable
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen

/**
 * kind 0: the settings dark-theme row opens the light / dark / auto choice, checked at the stored
 * mode (1 light, 2 dark, 3 auto); its confirm stores and applies the choice.
 */
class MultiScreenClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> showThemes(target as SettingsScreen)
            2 -> Thread(A6.KeyEventRunnable(1, protocol.RemoteProtocol.KeyCode.KEYCODE_CHANNEL_DOWN, protocol.RemoteProtocol.PressType.SHORT)).start()
            3 -> (target as RokuNewFlowScreen).let { s ->
                // Roku's channels tab, latched like the other tabs until the runnable clears it.
                if (s.navController?.currentDestination?.id == R.id.rokuChannelFragment || s.isInitialized) return
                // The flag is set before navigating, so repeated taps return early at the check
                // above until the runnable posted to the main thread runs 1000 ms later.
                s.isInitialized = true
                s.highlightRemote(s.binding.searchIcon, s.binding.searchView)
                s.navController?.navigate(R.id.rokuChannelFragment1)
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(ScreenFlagResetRunnable(s), 1000)
            }
        }
    }

    private fun showThemes(screen: SettingsScreen) {
        val dialog = Dialog(screen)
        dialog.setContentView(R.layout.dialog_theme)
        val autoRadio = dialog.findViewById<RadioButton>(R.id.radio_auto)
        val lightRadio = dialog.findViewById<RadioButton>(R.id.radio_light)
        val darkRadio = dialog.findViewById<RadioButton>(R.id.radio_dark)
        // Any stored value other than 1 or 2, including 3, leaves the auto button checked.
        when (ThemePrefs.getDarkTheme()) {
            1 -> lightRadio.isChecked = true
            2 -> darkRadio.isChecked = true
            else -> autoRadio.isChecked = true
        }
        dialog.findViewById<View>(R.id.theme_ok).setOnClickListener(RadioOptionClickListener(autoRadio, screen, lightRadio, darkRadio))
        // The dialog is stored in the screen's progressDialog field before it is shown, replacing
        // whatever that field held.
        screen.progressDialog = dialog
        dialog.show()
    }
}
