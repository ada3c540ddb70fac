package app.callbacks

import android.view.View
import android.content.Intent
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.screen_mirroring.videos.VideoPlayActivity

/**
 * kind 0: the onboarding "skip" jumps to the last page, where the action text shows. kind 1: back
 * from the mirroring video player. kind 3: Samsung drawer follow-us row.
 */
class ScreenNavigationListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ViewPager).run { currentItem = (adapter?.count ?: 1) - 1 }
            1 -> (target as VideoPlayActivity).onBackPressed()
            3 -> (target as SamsungNewFlowScreen).run {
                // The Samsung drawer's "follow us" row.
                SamsungNewFlowScreen.drawerLayout?.closeDrawers()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_url))))
            }
        }
    }
}
