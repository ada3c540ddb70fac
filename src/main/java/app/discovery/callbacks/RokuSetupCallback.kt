/*
 * Handles the result of the device-info query started from the discovery activity. On success it
 * sets the device's host, saves the device, marks it as selected, sets first_use to false and sets
 * the activity result to RESULT_OK (-1). Errors are ignored.
 */
package app.discovery.callbacks

import android.content.Intent
import android.preference.PreferenceManager
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.roku.media.romote.model.RokuDevice
import requests.RokuRequestCallback
import requests.RokuRequestTask
import roku.RokuDeviceRepository
import roku.RokuPreferences
import roku.RokuRequestType

/**
 * Callback for the Roku device info request.
 * Stores the returned device, saves it to the preferences and sets first_use=false.
 */
class RokuSetupCallback(val discovery: UniversalDiscovery) : RokuRequestCallback() {

    override fun onError(result: RokuRequestTask.Result) {
    }

    override fun onSuccess(
        rokuRequestType: RokuRequestType,
        result: RokuRequestTask.Result
    ) {
        val rokuDevice = result.data as RokuDevice
        // The host comes from rokuAddress, which connectRokuDevice sets before it sends the
        // request.
        rokuDevice.host = discovery.rokuAddress
        RokuDeviceRepository.save(discovery, rokuDevice)
        RokuPreferences.setSelectedDevice(discovery, rokuDevice.deviceId)
        val prefs = PreferenceManager.getDefaultSharedPreferences(discovery).edit()
        prefs.putBoolean("first_use", false)
        // commit writes the change synchronously, unlike apply.
        prefs.commit()
        val resultIntent = Intent()
        discovery.setResult(-1, resultIntent)
    }
}
