package E4

import app.devices.DeviceEntry
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice

/**
 * A device found on the network; its type is the first of the known cast services it offers.
 */
class ConnectableDeviceEntry(val device: ConnectableDevice?) : DeviceEntry(
    device?.id.orEmpty(),
    device?.friendlyName,
    listOf("Chromecast", "webOS TV", "Roku", "DLNA").firstOrNull { device?.getServiceByName(it) != null }
        ?: device?.connectedServiceNames
)
