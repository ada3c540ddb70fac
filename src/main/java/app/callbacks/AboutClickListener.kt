/*
 * After calling refresh, builds a plain-text message of the app name and its Play Store URL from
 * the running package name, then opens the system chooser titled with the share string.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.helpers.refresh
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen

/**
 * kind 0: the settings about/share row shares the app's store link.
 */
class AboutClickListener(val screen: SettingsScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        refresh()
        val text = screen.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + screen.packageName
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        screen.startActivity(Intent.createChooser(send, screen.getString(R.string.share)))
    }
}
