/*
 * Routes clicks from four screens through one listener; the type code selects the action and the
 * untyped target is cast to that screen's class. Type 0 resets the discovery activity's connection
 * state and restarts the search. Type 1 opens the video list or asks for the media permission.
 * Type 2 logs a purchase event and starts a premium sync. Any other value opens the how-to screen
 * and schedules a delayed task.
 */
package app.discovery.callbacks

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.beldenix.tv_remote.screen_mirroring.videos.VideosActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments.MirroringFragment
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.beldenix.tv_remote.ads.AdManager
import app.remote.handlers.DelayedTask
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens; `type` selects the action:
 *   - 0: UniversalDiscovery dialog that restarts the device search
 *   - 1: MirroringFragment button that opens the video list
 *   - 2: RelaunchPremiumActivity purchase button
 *   - other: RokuNewFlowScreen button that opens the how-to screen
 */
class MultiActionClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {

            // Clears the pending state, restarts the search and closes the dialog
            0 -> {
                val activity = target as UniversalDiscovery
                // The connecting flag and the pending queue are reset before refreshDiscovery, so
                // the new search starts without state from the abandoned attempt.
                activity.isConnecting = false
                activity.pendingDevices.clear()
                activity.refreshDiscovery()
                val dialog = activity.retryDialog
                // The retry dialog is dismissed last and must be non-null, or the click throws
                // after the search has already restarted.
                dialog!!.dismiss()
            }

            // Opens the video list once the media read permission is granted
            1 -> {
                val fragment = target as MirroringFragment
                // On API 33 and later, media access uses per-type permissions, so READ_MEDIA_VIDEO
                // is checked there and READ_EXTERNAL_STORAGE on older versions.
                if (Build.VERSION.SDK_INT >= 33) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(),
                            "android.permission.READ_MEDIA_VIDEO"
                        ) == 0
                    ) {
                        AdManager.getInstance()
                        val activity = fragment.requireActivity() as AppCompatActivity
                        fragment.startActivity(
                            Intent(fragment.requireActivity(), VideosActivity::class.java)
                        )
                    } else {
                        // The result arrives in the fragment's permission callback under request
                        // code 2; the video list is not opened from here.
                        fragment.requestPermissions(
                            arrayOf("android.permission.READ_MEDIA_VIDEO"), 2
                        )
                    }
                } else if (ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ) == 0
                ) {
                    AdManager.getInstance()
                    val activity = fragment.requireActivity() as AppCompatActivity
                    fragment.startActivity(
                        Intent(fragment.requireActivity(), VideosActivity::class.java)
                    )
                } else {
                    fragment.requestPermissions(
                        arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 2
                    )
                }
            }

            2 -> {
                val activity = target as RelaunchPremiumActivity
                val eventType = activity.k
                // If no event type is set, the click does nothing.
                if (eventType != null) {
                    activity.premiumHelper.j.m(activity.source, eventType.a())
                    // The sync runs in the activity's lifecycle scope, which is cancelled when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch {
                        activity.premiumSync()
                    }
                }
            }

            // Opens the how-to screen and runs a follow-up task shortly after
            else -> {
                val screen = target as RokuNewFlowScreen
                screen.startActivity(Intent(screen, HowToUseActivity::class.java))
                // DelayedTask runs on the main thread 1500 ms after the how-to screen is started.
                Handler(Looper.getMainLooper()).postDelayed(DelayedTask(), 1500L)
            }
        }
    }
}
