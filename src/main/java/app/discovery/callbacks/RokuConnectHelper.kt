/*
 * Holds two untyped values whose meaning depends on the method called. The interface method passes
 * them on to a static call. connectRokuDevice reads them as the discovery activity and the chosen
 * device entry, then starts a device-info query whose result RokuSetupCallback saves, and opens
 * the Roku remote screen.
 */
package app.discovery.callbacks

import android.content.Intent
import app.remote.device.DeviceEntry
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.roku.media.romote.new_flow.RokuNewFlowScreen
import com.yandex.mobile.ads.impl.jw
import com.yandex.mobile.ads.impl.pu1
import requests.RokuRequestTask
import roku.RokuRequestType
import rokuapi.RokuEndpoint
import rokuclient.RokuService
import rokuhttp.RokuHttpClient

/**
 * Holds two values for either a jw.g_2.a_2 callback or the Roku connect action.
 */
class RokuConnectHelper(
    val provider: Any,
    val device: Any
) : jw.g_2.a_2 {

    override fun a(index: Int, info: pu1?, values: IntArray?): List<*> {
        return jw.h(provider as jw.c_2, device as String, index, info, values)
    }

    /**
     * Queries the selected Roku device's info and opens the Roku remote screen.
     */
    fun connectRokuDevice() {
        val receiver = provider as UniversalDiscovery
        val entry = device as DeviceEntry
        val rokuDevice = entry.device
        val endpoint = "http://" + rokuDevice.ipAddress + ":8060"
        receiver.rokuAddress = endpoint
        if (!endpoint.matches(Regex("none"))) {
            val url = RokuEndpoint(endpoint)
            val request = RokuService(url, RokuHttpClient())
            RokuRequestTask(request, RokuSetupCallback(receiver)).execute(RokuRequestType.query_device_info)
        }
        // The remote screen opens straight away, without waiting for the query, and gets the IP
        // address and friendly name as extras.
        receiver.startActivity(
            Intent(receiver, RokuNewFlowScreen::class.java)
                .putExtra("ipAd", rokuDevice.ipAddress)
                .putExtra("dName", rokuDevice.friendlyName)
        )
    }
}
