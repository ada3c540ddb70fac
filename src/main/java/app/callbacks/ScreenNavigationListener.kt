package app.callbacks

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * kind 0: the onboarding "skip" jumps to the last page, where the action text shows.
 */
class ScreenNavigationListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ViewPager).run { currentItem = (adapter?.count ?: 1) - 1 }
        }
    }
}
