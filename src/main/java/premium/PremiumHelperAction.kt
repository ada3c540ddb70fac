package premium

import android.app.Activity
import com.beldenix.tv_remote.ads.AdManager
import com.zipoapps.premiumhelper.e_2

/**
 * Runs on the screen that follows the one that armed it: a user who has not bought premium gets
 * an interstitial there.
 */
class PremiumHelperAction(private val premiumHelper: e_2) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (!premiumHelper.h()) {
            AdManager.getInstance().showInsertialAd(activity)
        }
    }
}
