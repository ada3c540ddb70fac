/*
 * Runnable that either fades in the list's tip title or syncs the control views with the A flag of
 * a u_2.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.wifiTvList.UniversalTvList
import com.google.android.exoplayer2.ui.DefaultTimeBar
import x6.u_2

/**
 * [kind] 0: starts the UniversalTvList animation. Otherwise: updates the player control views
 * and the time bar scrubber.
 */
class DelayedViewUpdater(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val tvList = target as UniversalTvList
            val animation = AnimationUtils.loadAnimation(tvList.applicationContext, R.anim.clear_fadein)
            // Throws if tipTitle is still null when the runnable fires.
            tvList.tipTitle!!.startAnimation(animation)
            return
        }

        val controls = target as u_2
        controls.e?.visibility = if (controls.A) View.VISIBLE else View.INVISIBLE
        controls.j?.let { scrubber ->
            val paddingBottom = controls.a.resources.getDimensionPixelSize(R.dimen.exo_styled_bottom_bar_height)
            (scrubber.layoutParams as ViewGroup.MarginLayoutParams?)?.let { layoutParams ->
                layoutParams.bottomMargin = if (controls.A) 0 else paddingBottom
                // Reassigning the params is what makes the changed margin take effect.
                scrubber.layoutParams = layoutParams
            }
            (scrubber as? DefaultTimeBar)?.let { timeBar ->
                if (!controls.A) {
                    // With A clear the scrubber depends on z: 1 hides it, 3 leaves it as it is,
                    // any other value shows it.
                    when (controls.z) {
                        1 -> {
                            timeBar.hideScrubber(false)
                        }
                        3 -> Unit
                        else -> {
                            timeBar.showScrubber()
                        }
                    }
                } else {
                    timeBar.hideScrubber(true)
                }
            }
        }
        // Each view in y is hidden only when A is set and u_2.k returns true for it; all others
        // become visible.
        for (v in controls.y as ArrayList<View>) {
            v.visibility = if (controls.A && u_2.k(v)) View.INVISIBLE else View.VISIBLE
        }
    }
}
