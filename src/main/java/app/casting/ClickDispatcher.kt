/*
 * Click listener that dispatches on viewType and casts target to the type that case expects. Cases
 * 0, 1, 2 and the else branch call onBackPressed on their activity. Case 4 forwards the dialog and
 * the clicked view to PlayChannelScreen.onDialogButtonClick. Case 3 throttles taps on
 * AddRemoteScreen using its timestamp and mode fields, then tints the logo and opens HomeScreen.
 */
package app.casting

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.iptv.PlayChannelScreen
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AlbumAudiosActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_AlbumVideosActivity
import com.beldenix.tv_remote.screen_mirroring.audios.ArtistAudiosActivity
import com.beldenix.tv_remote.screen_mirroring.photos.PhotosActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ClickDispatcher(
    val target: Any,
    val viewType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.viewType) {
            0 -> {
                val SA_AlbumVideosActivity = target as SA_AlbumVideosActivity
                SA_AlbumVideosActivity.onBackPressed()
                return
            }
            1 -> {
                val ArtistAudiosActivity = target as ArtistAudiosActivity
                ArtistAudiosActivity.onBackPressed()
                return
            }
            2 -> {
                val PhotosActivity = target as PhotosActivity
                PhotosActivity.onBackPressed()
                return
            }
            3 -> {
                val AddRemoteScreen = target as AddRemoteScreen
                val timestamp = AddRemoteScreen.timestamp
                // A timestamp of 0L skips the throttle, as happens on the first click.
                if (timestamp != 0L) {
                    val difference = Calendar.getInstance().timeInMillis - timestamp
                    // Elapsed milliseconds are truncated to whole seconds, so mode works as a
                    // minimum gap in seconds. For example, with mode 2, a gap of 1999 ms gives 1
                    // and returns early, while 2000 ms gives 2 and proceeds.
                    val seconds =
                        TimeUnit.MILLISECONDS.toSeconds(difference).toInt()
                    if (seconds < AddRemoteScreen.mode) {
                        // Prevent multiple clicks within interval
                        return
                    }
                }

                // Update last click timestamp
                AddRemoteScreen.timestamp = Calendar.getInstance().timeInMillis

                // Change logo filter effect
                AddRemoteScreen.logoImage?.setColorFilter(
                    AddRemoteScreen.getResources().getColor(R.color.transparentBackground)
                )

                // Navigate to Home Screen
                AddRemoteScreen.startActivity(
                    Intent(AddRemoteScreen, HomeScreen::class.java)
                )
                return
            }
            4 -> {
                val dialog = target as Dialog
                // v is forwarded unchanged and may be null.
                PlayChannelScreen.onDialogButtonClick(dialog, v)
                return
            }
            else -> {
                val SA_AlbumAudiosActivity = target as SA_AlbumAudiosActivity
                SA_AlbumAudiosActivity.onBackPressed()
                return
            }
        }
    }

}
