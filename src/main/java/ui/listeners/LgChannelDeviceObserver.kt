/*
 * Observes values that must be ConnectableDevice and, on each change, stores that device's
 * Launcher capability on the channel fragment; a null or other value makes the cast throw.
 */
package ui.listeners

import androidx.lifecycle.Observer
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.service.capability.Launcher
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGChannelFragment

class LgChannelDeviceObserver(private val fragment: LGChannelFragment) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val connectableDevice = o as ConnectableDevice
        fragment.launcher = connectableDevice.getCapability<Launcher>(Launcher::class.java)
    }
}
