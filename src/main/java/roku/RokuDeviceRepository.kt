/*
 * Stores each Roku as a small JSON object (host, name, model name) in a private preferences file,
 * keyed by its device id, and rebuilds a RokuDevice from that entry; saving and then getting the
 * same id returns those fields.
 */
package roku

import android.content.Context
import com.beldenix.tv_remote.roku.media.romote.model.RokuDevice
import org.json.JSONObject

/**
 * The Rokus set up so far, one JSON entry per device id in the "roku_devices" preferences.
 */
object RokuDeviceRepository {
    private fun prefs(context: Context) = context.getSharedPreferences("roku_devices", Context.MODE_PRIVATE)

    @JvmStatic
    fun save(context: Context, device: RokuDevice) {
        val json = JSONObject().put("host", device.host).put("name", device.name).put("modelName", device.modelName)
        // Saving an id that is already stored replaces its entry, and apply writes to disk in the
        // background.
        prefs(context).edit().putString(device.deviceId, json.toString()).apply()
    }

    @JvmStatic
    fun get(context: Context, deviceId: String?): RokuDevice? {
        // An id with no stored entry gives null rather than an empty device.
        val json = prefs(context).getString(deviceId, null) ?: return null
        val o = JSONObject(json)
        return RokuDevice().apply {
            this.deviceId = deviceId
            // A field saved as null comes back empty, not null, because put drops null values and
            // optString falls back to a default.
            host = o.optString("host")
            name = o.optString("name")
            modelName = o.optString("modelName")
        }
    }
}
