package connection

import android.app.Activity
import android.app.Dialog
import channel.DeviceChannel
import linking.DeviceLinker
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * The new flow's link to one TV: the remote channel, the pairing linker, the PIN dialog and the
 * code typed in it.
 */
class DeviceConnector(val activity: Activity) {
    var channel: DeviceChannel? = null
    var linker: DeviceLinker? = null
    var dialog: Dialog? = null
    val socketConnection = SocketConnection()

    /**
     * The pairing code handed from the PIN dialog to the pairing thread, which waits on condition
     * until pendingText is set.
     */
    class SocketConnection {
        val lock = ReentrantLock()
        val condition: Condition = lock.newCondition()
        var pendingText: String? = null
    }
}
