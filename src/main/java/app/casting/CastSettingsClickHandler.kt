/*
 * Click listener whose action is chosen by viewType, with the activity cast to the screen type
 * that case expects. Cases 0, 1 and the else branch call refresh() and then open the system cast
 * settings, showing a toast if that fails. Case 2 blocks repeat taps with clickBusy, may show an
 * interstitial to non-premium users, and posts a UiPostRunnable after 1500 ms. Case 3 switches the
 * new-flow screen to the mirror tab and navigates, guarded by isNavigating, then posts a
 * ScreenResetRunnable after 1000 ms. An activity that does not match its viewType makes the cast
 * throw ClassCastException.
 */
package app.casting

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppUtils
import app.helpers.isPremiumEnabled
import app.helpers.refresh
import app.callbacks.ScreenResetRunnable
import com.beldenix.tv_remote.ads.AdManager
import tasks.UiPostRunnable
import app.billing.PremiumDialog
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AlbumAudiosActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_AlbumVideosActivity
import com.beldenix.tv_remote.screen_mirroring.audios.ArtistAudiosActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class CastSettingsClickHandler(
    val activity: AppCompatActivity,
    val viewType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Mapping: 0 is SA_AlbumVideosActivity, 1 is ArtistAudiosActivity, 2 is AddRemoteScreen, 3
        // is AndroidNewFlowScreen, and any other value is SA_AlbumAudiosActivity.
        when (viewType) {
            0 -> {
                val SA_AlbumVideosActivity = activity as SA_AlbumVideosActivity
                try {
                    refresh()
                    // Any exception from startActivity is caught and shown as the
                    // Unabletoplaycontent toast, such as ActivityNotFoundException when nothing
                    // handles the cast settings action.
                    SA_AlbumVideosActivity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e: Exception) {
                    AppUtils.showToast(
                        SA_AlbumVideosActivity,
                        SA_AlbumVideosActivity.getString(R.string.Unabletoplaycontent)
                    )
                }
                return
            }
            1 -> {
                val ArtistAudiosActivity = activity as ArtistAudiosActivity
                try {
                    refresh()
                    ArtistAudiosActivity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e: Exception) {
                    AppUtils.showToast(
                        ArtistAudiosActivity,
                        ArtistAudiosActivity.getString(R.string.Unabletoplaycontent)
                    )
                }
                return
            }
            2 -> {
                val AddRemoteScreen = activity as AddRemoteScreen
                // Once clickBusy is set, later taps return at once. Nothing in this method clears
                // it.
                if (AddRemoteScreen.clickBusy) return

                AddRemoteScreen.clickBusy = true

                // Preferences must be loaded before the premium state is read
                AddRemoteScreen.appPreferences!!
                // The premium check runs twice with the same expressions. The ad is shown only
                // when both checks report non-premium and an interstitial is loaded. A null
                // appPreferences throws NullPointerException at the !! before either check.
                if (!isPremiumEnabled()) {
                    AddRemoteScreen.appPreferences!!
                    if (!isPremiumEnabled()) {
                        if (AddRemoteScreen.interstitialAd != null) {
                            PremiumDialog.showAd(AddRemoteScreen)
                        }
                    }
                }

                // The runnable is posted whether or not an ad was shown.
                Handler(Looper.getMainLooper()).postDelayed(
                    UiPostRunnable(AddRemoteScreen, 0),
                    1500
                )
                return
            }
            3 -> {
                val AndroidNewFlowScreen = activity as AndroidNewFlowScreen
                // origin is null when prefs or its current destination is null. Null never equals
                // R.id.wi_fi, so in that case navigation is still allowed.
                val origin = AndroidNewFlowScreen.prefs?.currentDestination?.id

                // Nothing happens when the user is already on the wi_fi destination or an earlier
                // tap is still navigating.
                if (origin != R.id.wi_fi && !AndroidNewFlowScreen.isNavigating) {
                    AndroidNewFlowScreen.isNavigating = true

                    val mirrorIcon = AndroidNewFlowScreen.binding.mirrorIcon
                    val mirrorText = AndroidNewFlowScreen.binding.mirrorText
                    AndroidNewFlowScreen.selectTab(mirrorIcon, mirrorText)

                    AdManager.getInstance()

                    AndroidNewFlowScreen.prefs?.navigate(R.id.s19)

                    // isNavigating is still true when this method returns. The runnable posted
                    // here with argument 2 runs one second later on the main looper.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ScreenResetRunnable(AndroidNewFlowScreen, 2),
                        1000
                    )
                }
                return
            }
            else -> {
                val SA_AlbumAudiosActivity = activity as SA_AlbumAudiosActivity
                try {
                    refresh()
                    SA_AlbumAudiosActivity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e: Exception) {
                    AppUtils.showToast(
                        SA_AlbumAudiosActivity,
                        SA_AlbumAudiosActivity.getString(R.string.Unabletoplaycontent)
                    )
                }
                return
            }
        }
    }

}
