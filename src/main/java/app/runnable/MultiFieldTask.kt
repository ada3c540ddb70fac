/*
 * A Runnable switched on factoryId. Id 0 hands the text of an EditText to the device connector's
 * socket connection under that connection's lock. Id 1 and all other ids forward target and
 * argument to static helpers.
 */
package app.runnable

import android.widget.EditText
import com.yandex.mobile.ads.impl.ek1
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.zo
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen

class MultiFieldTask(
    private val factoryId: Int,
    private val target : Any,
    private val argument: Any
) : Runnable {

    override fun run() {
        when (factoryId) {
            0 -> {
                val androidNewFlowScreen = target as AndroidNewFlowScreen
                // The non-null assertion means running id 0 before a connector exists throws.
                val fire_tvDeviceConnector = androidNewFlowScreen.deviceConnector!!

                val text: String = (argument as EditText).text.toString()
                // hand the typed text to the connection and wake the waiting sender
                val socketConnection = fire_tvDeviceConnector.socketConnection
                val lock = socketConnection.lock
                // pendingText is written and the condition signalled only between lock and unlock,
                // so the waiting side reads the new text once it wakes.
                lock.lock()
                socketConnection.pendingText = text
                socketConnection.condition.signal()
                lock.unlock()
            }

            // argument must be a String here and an mh0 in the next branch; a wrong type throws
            // ClassCastException.
            1 -> ek1.e(target as zo, argument as String)
            else -> vf0.l(target as Set<*>, argument as mh0)
        }
    }
}
