package rokuhttp

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Plain HTTP for ECP: GET for queries, POST with an empty body for commands. A reply of 400 or
 * above throws IOException.
 */
class RokuHttpClient {
    fun get(url: String): ByteArray = send("GET", url)

    fun post(url: String): ByteArray = send("POST", url)

    private fun send(method: String, url: String): ByteArray {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            if (method == "POST") {
                conn.doOutput = true
                conn.setFixedLengthStreamingMode(0)
                conn.outputStream.close()
            }
            val code = conn.responseCode
            if (code >= 400) throw IOException("$method $url -> $code")
            return conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
    }
}
