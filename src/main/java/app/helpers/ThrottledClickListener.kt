package app.helpers

import android.os.SystemClock
import android.view.View

abstract class ThrottledClickListener : View.OnClickListener {
    companion object {
        // Shared by all listeners, so clicks are throttled app-wide
        var lastClickTime = 0L
    }

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // More than 1500 ms must pass; a click at exactly 1500 ms is dropped.
        if (now - lastClickTime > 1_500L) {  // 1.5 seconds
            lastClickTime = now
            onThrottledClick()
        }
    }

    abstract fun onThrottledClick()
}
