/*
 * Three modes: 0 clears a SettingsScreen's hasPurchase flag, 1 executes a pending TaskHost task,
 * and any other value sends the held hover-exit event of an AndroidComposeView.
 */
package app.callbacks

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import app.tasks.TaskHost
import com.beldenix.tv_remote.SettingsScreen

class SwitchRunnable(val item: Any, val t: Int) : Runnable {
    override fun run() {
        when (t) {
            0 -> {
                (item as SettingsScreen).hasPurchase = false
            }

            1 -> {
                (item as TaskHost.PendingTask).execute()
            }

            else -> {
                (item as AndroidComposeView).n0 = false
                // Send the pending hover exit event
                val event = item.h0!!
                // h0 must be non-null, and check throws IllegalStateException unless the held
                // event is a hover exit; n0 is cleared before the event is passed to K.
                check(event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) { "The ACTION_HOVER_EXIT event was not cleared." }
                item.K(event)
            }
        }
    }
}
