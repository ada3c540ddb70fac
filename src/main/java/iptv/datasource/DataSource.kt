/*
 * Downloads the three IPTV index files from baseUrl on the IO dispatcher and parses each JSON
 * array with Gson into a list of models. fetch joins baseUrl and the path with a single slash,
 * waits at most 10 seconds to connect and 10 to read, and throws IOException for any status other
 * than 200. The connection is closed in every case.
 */
package iptv.datasource

import com.beldenix.tv_remote.iptv.apiModels.IPTVChannelModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVCountryModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVStreamModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads the IPTV index (countries, channels, streams) as JSON arrays from baseUrl, which comes
 * from the "iptv.base_url" setting (empty by default: no index address is known to the app).
 */
class DataSource(private val baseUrl: String = System.getProperty("iptv.base_url", "")) {

    private val gson = Gson()

    suspend fun fetchCountries(): List<IPTVCountryModel> =
        gson.fromJson(fetch("countries.json"), Array<IPTVCountryModel>::class.java).toList()

    suspend fun fetchChannels(): List<IPTVChannelModel> =
        gson.fromJson(fetch("channels.json"), Array<IPTVChannelModel>::class.java).toList()

    suspend fun fetchStreams(): List<IPTVStreamModel> =
        gson.fromJson(fetch("streams.json"), Array<IPTVStreamModel>::class.java).toList()

    private suspend fun fetch(path: String): String = withContext(Dispatchers.IO) {
        // trimEnd drops trailing slashes first, so a base ending in "/" or "//" still gives a
        // single slash before the file name.
        val connection = URL(baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} for $path")
            }
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
