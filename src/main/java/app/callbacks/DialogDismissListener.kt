package app.callbacks

import android.view.View
import app.helpers.showPrivacyDialog
import com.beldenix.tv_remote.SettingsScreen

/**
 * kind 0: the settings "privacy policy" row opens the privacy page.
 */
class DialogDismissListener(val screen: SettingsScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = showPrivacyDialog(screen)
}
