/*
 * After calling refresh, opens the store page for the running package through the market: scheme.
 * When no installed app handles that intent, startActivity throws ActivityNotFoundException, and
 * the same page is opened as a web URL instead.
 */
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.helpers.refresh
import com.beldenix.tv_remote.SettingsScreen

/**
 * The settings "rate us" row opens this app's store page.
 */
class FifthRowClickListener(val screen: SettingsScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        refresh()
        val id = screen.packageName
        try {
            screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (_: ActivityNotFoundException) {
            screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
