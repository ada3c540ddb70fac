/*
 * The disclaimer flag defaults to true, so the dialog appears until that key is stored false; then
 * a tap tints the IPTV tab and navigates.
 */
package remote

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.CheckBox
import app.callbacks.MenuClickListener
import app.helpers.ThemePrefs
import app.iptv.ui.TaskClickListener
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

/**
 * The Samsung screen's source tab: IPTV, behind the disclaimer until it is turned off.
 */
class BackClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val s = target as SamsungNewFlowScreen
        if (!ThemePrefs.prefs.getBoolean("setIsDisclaimerShow", true)) {
            // Already on the playlist screen: returning here keeps a second tap from pushing
            // another copy.
            if (s.navController?.currentDestination?.id == R.id.tvPlaylistScreen) return
            s.tintRemoteViews(s.binding.iptvIcon, s.binding.iptvText)
            s.navController?.navigate(R.id.tvPlaylistScreen)
            return
        }
        val dialog = Dialog(s, R.style.FullScreenDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_disclaimer)
        val check = dialog.findViewById<CheckBox>(R.id.cbNeverShow)
        dialog.findViewById<View>(R.id.saveExitBtn).setOnClickListener(TaskClickListener(1, check, s))
        dialog.findViewById<View>(R.id.dismiss).setOnClickListener(MenuClickListener(s, 4))
        // The dialog is kept on the screen as its dialog field, with the checkbox handed to the
        // save button's listener.
        s.dialog = dialog
        dialog.show()
    }
}
