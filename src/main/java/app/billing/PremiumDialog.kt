/*
 * Keeps at most one alert per instance: each show dismisses the previous one, and dismiss clears
 * the stored reference.
 */
package app.billing

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.helpers.showPaywallFragment
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.ads.AdManager

/**
 * Premium prompt: offers the upgrade and opens the paywall; closed again once a purchase succeeds.
 */
class PremiumDialog {
    private var dialog: AlertDialog? = null

    fun showPremiumDialog(activity: AppCompatActivity) {
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.premium_prompt_title)
            .setMessage(R.string.premium_prompt_message)
            .setPositiveButton(R.string.premium_prompt_upgrade) { _, _ -> showPaywallFragment(activity.supportFragmentManager) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showDialog(activity: AppCompatActivity) = showPremiumDialog(activity)

    /**
     * Only true closes the dialog; false leaves any shown one in place.
     */
    fun hidePremiumDialog(hide: Boolean) {
        if (hide) dismiss()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity) = PremiumDialog().showPremiumDialog(activity)

        @JvmStatic
        fun showAd(activity: Activity) = AdManager.getInstance().showInsertialAd(activity)
    }
}
