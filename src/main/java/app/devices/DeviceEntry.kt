package app.devices

import com.beldenix.tv_remote.R

/**
 * One row of the cast device list. type is the Connect SDK service name ("Chromecast",
 * "webOS TV", "Roku" or "DLNA"), which picks the row's icon.
 */
open class DeviceEntry(val id: String, val name: String?, val type: String?) {
    val chromecastIcon: Int = R.drawable.cast_btn_bg
    val webOsIcon: Int = R.drawable.ic_tvremo
    val rokuIcon: Int = R.drawable.ic_remote
    val dlnaIcon: Int = R.drawable.ic_wifi_remotes
}
