package itemclick

import app.remote.device.DeviceEntry

/**
 * A tap on a TV in the discovery list.
 */
interface OnItemClickListener {
    fun onItemClick(item: DeviceEntry)
}
