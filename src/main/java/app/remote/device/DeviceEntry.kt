/*
 * Pairs a connectable device with its brand; both lateinit fields must be set before reading.
 */
package app.remote.device

import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice

class DeviceEntry {

    lateinit var device: ConnectableDevice
    lateinit var brand: String
}
