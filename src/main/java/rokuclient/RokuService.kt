/*
 * Builds ECP URLs from the endpoint, sends them through the HTTP client and shapes the replies.
 * Device-info XML becomes a RokuDevice, app-list XML becomes (id, name) pairs, icons come back as
 * raw bytes and commands return Unit. Client and parser exceptions pass up to the caller, which
 * RokuRequestTask turns into an error result.
 */
package rokuclient

import android.util.Xml
import com.beldenix.tv_remote.roku.media.romote.model.RokuDevice
import org.xmlpull.v1.XmlPullParser
import roku.RokuRequestType
import rokuapi.RokuEndpoint
import rokuhttp.RokuHttpClient

/**
 * One Roku's ECP calls. query_device_info answers a RokuDevice, query_apps a list of (id, name)
 * pairs, query_icon the image bytes; the commands answer Unit.
 */
class RokuService(val endpoint: RokuEndpoint, val client: RokuHttpClient) {

    /**
     * arg is appended to the path as given. For keypress with "Home", the URL is the base plus
     * "/keypress/Home".
     */
    fun request(type: RokuRequestType, arg: String? = null): Any = when (type) {
        RokuRequestType.query_device_info -> parseDevice(client.get(endpoint.resolve("query/device-info")))
        RokuRequestType.query_apps -> parseApps(client.get(endpoint.resolve("query/apps")))
        RokuRequestType.query_icon -> client.get(endpoint.resolve("query/icon/$arg"))
        // The let with an empty body drops the reply bytes, so each command yields Unit.
        RokuRequestType.keypress -> client.post(endpoint.resolve("keypress/$arg")).let { }
        RokuRequestType.launch -> client.post(endpoint.resolve("launch/$arg")).let { }
        RokuRequestType.install -> client.post(endpoint.resolve("install/$arg")).let { }
    }

    private fun parser(xml: ByteArray): XmlPullParser =
        Xml.newPullParser().apply { setInput(xml.inputStream(), "UTF-8") }

    private fun parseDevice(xml: ByteArray): RokuDevice {
        val values = HashMap<String, String>()
        val p = parser(xml)
        var tag: String? = null
        // Text is stored against the most recently opened tag. END_TAG clears that tag, so
        // whitespace between elements is not recorded, and a repeated tag keeps its last value.
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            when (p.eventType) {
                XmlPullParser.START_TAG -> tag = p.name
                XmlPullParser.TEXT -> if (tag != null && p.text.isNotBlank()) values[tag!!] = p.text.trim()
                XmlPullParser.END_TAG -> tag = null
            }
        }
        val device = RokuDevice()
        // serial-number stands in when device-id is missing, and the name falls back from user
        // name to friendly name to model name.
        device.deviceId = values["device-id"] ?: values["serial-number"]
        device.name = values["user-device-name"] ?: values["friendly-device-name"] ?: values["model-name"]
        device.modelName = values["model-name"]
        // host keeps the full endpoint URL, not a bare address.
        device.host = endpoint.url
        return device
    }

    private fun parseApps(xml: ByteArray): List<Pair<String, String>> {
        val apps = ArrayList<Pair<String, String>>()
        val p = parser(xml)
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            // For an element like app id="837" with text Demo, the pair is ("837", "Demo"). Apps
            // without an id attribute are skipped.
            if (p.eventType == XmlPullParser.START_TAG && p.name == "app") {
                val id = p.getAttributeValue(null, "id")
                val name = p.nextText().trim()
                if (id != null) apps.add(id to name)
            }
        }
        return apps
    }
}
