package app.callbacks

import android.view.View
import androidx.viewpager.widget.ViewPager
import casting.CastingSettingsClickListener

/**
 * kind 0: the onboarding "next" moves the pager one page on. kind 1: cast settings from the mirroring
 * video player.
 */
class CastSettingsListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ViewPager).run { currentItem += 1 }
            1 -> CastingSettingsClickListener(target, kind).onClick(v)
        }
    }
}
