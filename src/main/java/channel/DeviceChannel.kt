package channel

import android.app.Activity
import com.beldenix.tv_remote.updatedremote.PairingClient
import connection.CallbackAdapter

/**
 * The remote session with a paired TV at ip; keys and app links go through client.
 */
class DeviceChannel(val activity: Activity, val ip: String, val callback: CallbackAdapter) {
    val client = PairingClient(activity)

    fun start() = client.open(ip, callback)
}
