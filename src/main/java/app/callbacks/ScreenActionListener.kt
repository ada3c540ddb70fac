package app.callbacks

import android.view.View
import com.beldenix.tv_remote.OnBoardingScreen

/**
 * kind 0: the onboarding footer finishes the intro like its action text.
 */
class ScreenActionListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as OnBoardingScreen).completeOnboarding()
        }
    }
}
