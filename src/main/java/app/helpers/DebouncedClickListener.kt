/*
 * Runs the action only when at least one second has passed since the previous action finished, and
 * drops clicks that come sooner.
 */
package app.helpers

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(val action: () -> Unit) : View.OnClickListener {
    var lastClickTime: Long = 0
    val intervalMs: Long = 1000

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMs) return

        action.invoke()

        lastClickTime = SystemClock.elapsedRealtime()
    }
}
