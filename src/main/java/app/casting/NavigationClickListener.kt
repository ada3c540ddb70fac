/*
 * Runs one screen-specific action per click, chosen by actionType, casting the held activity to
 * the screen each branch serves. Type 1 replaces the list screen's header with its search bar and
 * opens the keyboard; any value other than 0 to 3 goes back on the audio screen.
 */
package app.casting

import app.helpers.AppUtils
import app.helpers.refresh
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.iptv.PlayChannelScreen
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AudiosActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideoPlayActivity

class NavigationClickListener(
    private val activity: AppCompatActivity,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val context = activity as SA_VideoPlayActivity
                try {
                    refresh()
                    // A missing handler for this settings action, or any exception from refresh(),
                    // leads to the toast instead.
                    context.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (caE: Exception) {
                    AppUtils.showToast(
                        context, context.getString(R.string.search_nearby_dev)
                    )
                }
            }

            1 -> {
                val context = activity as IRTvListScreen
                // 8 is View.GONE and 0 is View.VISIBLE, so the title, menu and search icon make
                // way for the search bar.
                context.headerTitle?.visibility = 8
                context.headerMenu?.visibility = 8
                context.searchIcon?.visibility = 8
                context.searchBar?.visibility = 0
                // Focus is requested first so the soft keyboard opens for the search field.
                context.searchText?.requestFocus()
                (context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                    context.searchText, 0
                )
            }

            2 -> {
                (activity as DummyRemoteScreen).selectTab(0)
            }

            3 -> PlayChannelScreen.handleMenuClick(activity as PlayChannelScreen, view)
            else -> {
                (activity as SA_AudiosActivity).onBackPressed()
            }
        }
    }
}
