package app.callbacks

import android.view.View
import android.content.Intent
import android.net.Uri
import com.beldenix.tv_remote.OnBoardingScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen

/**
 * kind 0: the onboarding footer finishes the intro like its action text. kind 2: Samsung drawer website row.
 */
class ScreenActionListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as OnBoardingScreen).completeOnboarding()
            2 -> (target as SamsungNewFlowScreen).run {
                // The Samsung drawer's "visit website" row.
                SamsungNewFlowScreen.drawerLayout?.closeDrawers()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website_url))))
            }
        }
    }
}
