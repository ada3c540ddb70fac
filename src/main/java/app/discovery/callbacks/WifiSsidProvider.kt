/*
 * Returns the current SSID with one pair of surrounding double quotes removed if present; a null
 * SSID is returned as null.
 */
package app.discovery.callbacks

import android.net.wifi.WifiInfo

/**
 * Returns the Wi-Fi network name without the surrounding quotes.
 */
class WifiSsidProvider(
    val wifiInfo: WifiInfo
) : () -> String? {

    override fun invoke(): String? {
        var ssid: String? = wifiInfo.ssid
        if (ssid != null) {
            val len = ssid.length
            // len > 1 keeps a single quote character from counting as both the first and the last
            // quote.
            if (len > 1 && ssid[0] == '"' && ssid[len - 1] == '"') {
                ssid = ssid.substring(1, len - 1)
            }
        }
        return ssid
    }
}
