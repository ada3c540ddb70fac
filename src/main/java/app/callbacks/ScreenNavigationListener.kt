package app.callbacks

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.beldenix.tv_remote.screen_mirroring.videos.VideoPlayActivity

/**
 * kind 0: the onboarding "skip" jumps to the last page, where the action text shows. kind 1: back
 * from the mirroring video player.
 */
class ScreenNavigationListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ViewPager).run { currentItem = (adapter?.count ?: 1) - 1 }
            1 -> (target as VideoPlayActivity).onBackPressed()
        }
    }
}
