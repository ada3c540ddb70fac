package listeners

import androidx.lifecycle.Observer
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.LG_remote.new_flow.fragments.LGRemoteFragment

/**
 * Hands each device posted on AppUtils.deviceLiveData to the LG remote fragment.
 */
class FragmentConnectableDeviceListener(private val fragment: LGRemoteFragment) : Observer<ConnectableDevice> {
    override fun onChanged(value: ConnectableDevice) {
        fragment.setDevice(value)
    }
}
