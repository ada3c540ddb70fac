package linking

import android.app.Activity
import com.beldenix.tv_remote.updatedremote.PairingClient
import connection.PairingCallback

/**
 * Pairs the app with the TV: the TV shows a code, and the code typed in the PIN dialog completes it.
 */
class DeviceLinker(val activity: Activity, val callback: PairingCallback) {
    val client = PairingClient(activity)

    fun start() = client.pair(callback.ip, callback)
}
