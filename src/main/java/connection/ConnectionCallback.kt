package connection

/**
 * What the new flow hears from its TV connection: the TV shows a pairing code, the remote is
 * ready, or the connection failed or was lost.
 */
interface ConnectionCallback {
    fun onPinRequired()
    fun onConnected()
    fun onError(error: String)
}
