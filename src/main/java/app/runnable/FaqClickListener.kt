/*
 * Opens the FAQ activity with a launch flag set, then schedules FaqDelayedTask on the main looper.
 */
package app.runnable

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.beldenix.tv_remote.BeldeNixFaqs.beldenix_faq_activity.FnFaqActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class FaqClickListener(val screen: AndroidNewFlowScreen) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(screen, FnFaqActivity::class.java).setFlags(65536)
        screen.startActivity(intent)
        // The delay is 1500 milliseconds, and the task is posted to the main thread whether or not
        // the screen is still alive by then.
        Handler(Looper.getMainLooper()).postDelayed(FaqDelayedTask(), 1500)
    }
}
