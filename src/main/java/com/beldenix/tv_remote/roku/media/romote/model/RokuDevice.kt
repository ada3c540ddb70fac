package com.beldenix.tv_remote.roku.media.romote.model

/**
 * A Roku as its device-info tells it; host is its ECP address (http://ip:8060).
 */
class RokuDevice {
    @JvmField
    var deviceId: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var modelName: String? = null
    @JvmField
    var host: String? = null
}
