/*
 * Runs one screen-specific action per click, chosen by actionType, with each branch casting the
 * held activity to the screen it serves. Type 3 navigates to the multi-device fragment on
 * AndroidNewFlowScreen, using the isNavigating flag to drop repeat taps, and posts a DispatchTask
 * one second later; any value other than 0 to 3 goes to a PlaylistScreen handler.
 */
package app.casting

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.ads.AdManager
import app.runnable.DispatchTask
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.iptv.PlaylistScreen
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class FaqClickListener(
    private val activity: AppCompatActivity,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (activity as SA_VideosActivity).onBackPressed()
            1 -> {
                val context = activity as IRTvListScreen
                // The explicit intent targets FnFaqActivity inside this app.
                context.startActivity(Intent((context as Context), FnFaqActivity::class.java))
            }

            2 -> {
                (activity as DummyRemoteScreen).selectTab(2)
            }

            3 -> {
                val actionTitle = activity as AndroidNewFlowScreen
                val requiredAction = actionTitle.navController?.currentDestination?.id
                // Proceeds only when not already on multiDeviceFragment and no navigation is in
                // progress; a null destination id also passes.
                if ((requiredAction == null || requiredAction != R.id.multiDeviceFragment) && !actionTitle.isNavigating) {
                    actionTitle.isNavigating = true
                    actionTitle.highlightTab(
                        actionTitle.binding.channelIcon, actionTitle.binding.channelText
                    )
                    AdManager.getInstance()
                    actionTitle.navController?.navigate(R.id.action_to_multiDeviceFragment)
                    // Runs on the main looper 1000 ms after the navigate call.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DispatchTask(actionTitle, 0), 1000L
                    )
                }
            }

            else -> PlaylistScreen.onHeaderButtonClick(activity as PlaylistScreen, view)
        }
    }
}
