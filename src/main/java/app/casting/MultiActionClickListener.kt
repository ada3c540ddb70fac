/*
 * Handles clicks for four unrelated screens, with actionType choosing the branch and target and
 * extra cast to the types that branch needs. The fallback branch checks a pairing code's length,
 * starts a background MultiFieldTask with it, and arms a 10-second ScreenCloseTask on a handler
 * stored on the screen.
 */
package app.casting

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.MediaController
import app.helpers.StyledToast
import app.runnable.MultiFieldTask
import app.runnable.ScreenCloseTask
import com.beldenix.tv_remote.IRTvListScreen
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideoPlayActivity
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

/**
 * target and extra are untyped; a mismatch with actionType surfaces as ClassCastException at click
 * time.
 */
class MultiActionClickListener(
    private val actionType: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val activity = target as SA_VideoPlayActivity
                val mediaController = extra as MediaController
                // 8 is View.GONE and 0 is View.VISIBLE; the icon is hidden and the controller
                // shown once playback starts.
                activity.binding!!.actionIcon.visibility = 8
                activity.binding!!.videoView.start()
                mediaController.visibility = 0
                activity.binding!!.videoView.setMediaController(mediaController)
            }

            1 -> {
                val context = target as IRTvListScreen
                if (context.searchText != null) {
                    context.searchText!!.setText("")
                }
                (extra as ImageView).visibility = 8
            }

            2 -> {
                val adapter = target as AddRemoteScreen.LangAdapter
                val holder = extra as AddRemoteScreen.LangAdapter.LangViewHolder
                // getAdapterPosition can return -1 (NO_POSITION) if the holder is not bound at
                // that moment.
                adapter.selectedPos = holder.getAdapterPosition()
                // A full refresh redraws both the previously selected row and the newly selected
                // one.
                adapter.notifyDataSetChanged()
            }

            else -> {
                val androidNewFlowScreen = extra as AndroidNewFlowScreen
                val code = target as EditText
                // Pairing codes are exactly six characters long
                if (code.text.length != 6) {
                    StyledToast.buildStyledToast(
                        androidNewFlowScreen, androidNewFlowScreen.resources.getString(
                            R.string.pairing_code_incorrect
                        ), 4
                    ).show()
                    return
                }
                // MultiFieldTask runs on a new thread, so this click returns at once.
                Thread(
                    MultiFieldTask(
                        0, androidNewFlowScreen, code
                    )
                ).start()
                androidNewFlowScreen.onPairingStarted()
                // The no-argument Handler binds to the calling thread's looper, here the UI thread
                // that runs onClick.
                androidNewFlowScreen.pairingHandler = Handler()
                androidNewFlowScreen.pairingTimeoutTask = ScreenCloseTask(androidNewFlowScreen, 0)
                // 10 * 1000 gives a 10000 ms delay; the handler and task stay reachable on the
                // screen after this method returns.
                androidNewFlowScreen.pairingHandler!!.postDelayed(
                    androidNewFlowScreen.pairingTimeoutTask!!,
                    ((10 * 1000).toLong())
                )
            }
        }
    }
}
