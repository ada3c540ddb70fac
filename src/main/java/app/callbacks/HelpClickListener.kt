/*
 * Click handler where kind picks both the action and the activity type it needs. Kind 0 finishes
 * onboarding. Kind 1 opens the system cast settings for screen mirroring. Any other value opens
 * the FAQ screen without a transition and posts DelayedRunnable, imported here as
 * DelayedFaqRunnable, to the main thread after 1.5 seconds.
 */
package app.callbacks

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.OnBoardingScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.screen_mirroring.videos.AlbumVideosActivity
import app.handlers.DelayedRunnable as DelayedFaqRunnable
import app.helpers.AppUtils
import app.helpers.refresh

class HelpClickListener(
    val activity: AppCompatActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity as OnBoardingScreen
                activity.completeOnboarding()
            }
            1 -> {
                activity as AlbumVideosActivity
                try {
                    // refresh() runs inside the same try as the intent, so an exception from
                    // either one shows the unavailable toast instead of crashing.
                    refresh()
                    // On a device with no activity for this action, startActivity throws
                    // ActivityNotFoundException, which the catch below turns into a toast.
                    activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e: Exception) {
                    AppUtils.showToast(activity, activity.getString(R.string.mirroring_unavailable))
                }
            }
            else -> {
                activity as SamsungNewFlowScreen

                activity.startActivity(
                    Intent(activity, FnFaqActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                )
                val mHandler = Handler(Looper.getMainLooper())
                // Posted only after the FAQ launch has been requested; it runs on the UI thread
                // about 1500 ms later.
                mHandler.postDelayed(DelayedFaqRunnable(), 1500)
            }
        }
    }
}
