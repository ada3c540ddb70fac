package app.devices

import com.beldenix.tv_remote.R

/**
 * One row of the cast device list. type is the Connect SDK service name ("Chromecast",
 * "webOS TV", "Roku" or "DLNA"), which picks the row's icon.
 */
open class DeviceEntry(val id: String, val name: String?, val type: String?) {
    val chromecastIcon: Int = R.drawable.ic_cast_chromecast
    val webOsIcon: Int = R.drawable.ic_cast_webos
    val rokuIcon: Int = R.drawable.ic_cast_roku
    val dlnaIcon: Int = R.drawable.ic_cast_dlna
}
