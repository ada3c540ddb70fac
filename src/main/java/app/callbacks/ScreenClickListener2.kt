/*
 * Routes a click by kind. Kind 0 shows the language dialog on the settings screen, kind 3 sends a
 * short channel-up press on a new thread, and kind 4 handles the Roku IPTV tab. The Roku path
 * reads the disclaimer flag from ThemePrefs.prefs, where a missing flag counts as shown. It then
 * either navigates straight to the IPTV destination or builds the full-screen disclaimer, whose
 * checkbox, confirm and dismiss controls each get their own listener.
 */
package app.callbacks

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import app.helpers.ThemePrefs
import app.remote.handlers.ButtonStateListener
import app.remote.handlers.IptvConnectClickListener
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen

/**
 * kind 0: the settings language row opens the language list; its confirm saves and applies the pick.
 * kind 4: the Roku screen's IPTV tab.
 */
class ScreenClickListener2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> showLanguages(target as SettingsScreen)
            3 -> Thread(A6.KeyEventRunnable(1, protocol.RemoteProtocol.KeyCode.KEYCODE_CHANNEL_UP, protocol.RemoteProtocol.PressType.SHORT)).start()
            4 -> showRokuIptv(target as RokuNewFlowScreen)
        }
    }

    /** Roku's IPTV tab: the disclaimer until it is turned off, then the IPTV destination. */
    private fun showRokuIptv(s: RokuNewFlowScreen) {
        if (!ThemePrefs.prefs.getBoolean("setIsDisclaimerShow", true)) {
            // When the disclaimer is off and the IPTV destination is already current, a repeat tap
            // returns here before re-highlighting the tab or navigating again.
            if (s.navController?.currentDestination?.id == R.id.iptv_remote_fragment) return
            s.updateSelectedTab(s.binding.iptvIcon, s.binding.iptvText)
            s.navController?.navigate(R.id.iptv_remote_fragment)
            return
        }
        val dialog = Dialog(s, R.style.FullScreenDialogStyle)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_disclaimer)
        val check = dialog.findViewById<CheckBox>(R.id.cbNeverShow)
        val ok = dialog.findViewById<Button>(R.id.saveExitBtn)
        check.setOnCheckedChangeListener(ButtonStateListener(ok, s))
        ok.setOnClickListener(IptvConnectClickListener(check, s))
        // Kind 3 of DialogDismissListener casts its target to Dialog, so the dialog itself is
        // passed, not the screen.
        dialog.findViewById<View>(R.id.dismiss).setOnClickListener(DialogDismissListener(dialog, 3))
        // The dialog is kept in the screen's dialog field before it is shown, replacing any dialog
        // stored there.
        s.dialog = dialog
        dialog.show()
    }

    private fun showLanguages(screen: SettingsScreen) {
        val dialog = Dialog(screen)
        dialog.setContentView(R.layout.dialog_languages)
        val list = dialog.findViewById<RecyclerView>(R.id.langDialogRecycler)
        list.layoutManager = LinearLayoutManager(screen)
        // Each opening builds a new adapter over a fresh ArrayList copy of HomeScreen.LANGUAGES,
        // so adding or removing rows in it leaves the shared list unchanged.
        screen.adapter = screen.LanguageAdapter(ArrayList(HomeScreen.LANGUAGES))
        screen.lstLanguages = list
        list.adapter = screen.adapter
        dialog.findViewById<View>(R.id.dialog_close_btn).setOnClickListener(ScreenActionClickListener(screen, 0))
        // Both the adapter and the dialog are stored on the screen, so the confirm listener and
        // the row clicks can reach them after this method returns.
        screen.dialogLanguage = dialog
        dialog.show()
    }
}
