/*
 * Type 0 clears a HomeScreen's busy flag; any other type casts the callback to f_2 and passes it
 * to f_2.u.
 */
package app.callbacks

import android.view.KeyEvent
import com.applovin.exoplayer2.ui.f_2
import com.beldenix.tv_remote.HomeScreen

class ViewRunnable(val callback: KeyEvent.Callback, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> { // Home
                (callback as HomeScreen).isBusy = false
            }

            else -> {
                f_2.u(callback as f_2)
            }
        }
    }
}
