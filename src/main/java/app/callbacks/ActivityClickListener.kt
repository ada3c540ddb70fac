/*
 * One click handler shared by several screens. The kind value picks the action, and it also fixes
 * which activity type the listener must be built with. Kind 0 leaves the remote screen for the TV
 * list. Kind 1 acts as a back button on the video album. Any other value opens the how-to screen
 * and then posts a DelayedRunnable to the main thread 1.5 seconds later.
 */
package app.callbacks

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.MyRemoteScreen
import com.beldenix.tv_remote.Themes.HowToUseActivity
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.screen_mirroring.videos.AlbumVideosActivity
import com.beldenix.tv_remote.wifiTvList.UniversalTvList
import app.handlers.DelayedRunnable

class ActivityClickListener(
    val activity: AppCompatActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The bare cast is only a type check; if kind and activity disagree, a
                // ClassCastException is thrown before anything else runs.
                activity as MyRemoteScreen
                val i = Intent(activity, UniversalTvList::class.java)
                activity.startActivity(i)
                // Finishing after the start removes the remote screen from the back stack, so Back
                // from the TV list does not return here.
                activity.finish()
            }
            1 -> {
                activity as AlbumVideosActivity
                activity.onBackPressed()
            }
            else -> {
                activity as SamsungNewFlowScreen

                activity.startActivity(
                    Intent(activity, HowToUseActivity::class.java)
                )
                val mHandler = Handler(Looper.getMainLooper())
                // The handler is bound to the main looper, so the runnable runs on the UI thread
                // about 1500 ms after the how-to screen is requested.
                mHandler.postDelayed(DelayedRunnable(), 1500)
            }
        }
    }
}
