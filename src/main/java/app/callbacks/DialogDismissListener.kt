package app.callbacks

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.helpers.showPrivacyDialog
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.iptv.IptvMainScreen
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.IptvFragment

/**
 * kind 0: the settings "privacy policy" row opens the privacy page; 2: the IPTV tab's source
 * button opens the online countries list; 3: a dialog's cancel closes it.
 */
class DialogDismissListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> showPrivacyDialog(target as SettingsScreen)
            2 -> {
                val fragment = target as IptvFragment
                fragment.startActivity(Intent(fragment.requireActivity(), IptvMainScreen::class.java))
            }
            3 -> (target as Dialog).dismiss()
        }
    }
}
