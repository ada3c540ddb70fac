/*
 * For branch 0, dismisses the LG screen's disclaimer dialog, which must be non-null. For any other
 * branch, the Android screen opens HowToUseActivity and schedules a follow-up task.
 */
package app.callbacks2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import app.base.BaseScreen
import app.runnable.HowToUseFollowUpTask
import com.beldenix.tv_remote.LG_remote.new_flow.LGNewFlowScreen
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class DismissOrHowToClickListener(
    private val owner: BaseScreen,
    private val branch: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> (owner as LGNewFlowScreen).disclaimerDialog!!.dismiss()
            else -> {
                (owner as AndroidNewFlowScreen).startActivity(
                    Intent(
                        owner,
                        HowToUseActivity::class.java
                    )
                )
                // The follow-up is posted on the main looper 1500 ms after the activity start and
                // runs whether or not the user is still in HowToUseActivity.
                Handler(Looper.getMainLooper())
                    .postDelayed(HowToUseFollowUpTask(), 1500L)
            }
        }
    }
}
