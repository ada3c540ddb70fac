package rokuapi

/**
 * A Roku's ECP base address, such as http://192.168.1.20:8060.
 */
class RokuEndpoint(val url: String) {
    fun resolve(path: String): String = url.trimEnd('/') + "/" + path
}
