package listener

/**
 * Told when the media server stops or cannot serve its file.
 */
fun interface ServerConnectionListener {
    fun connected(isConnected: Boolean)
}
