package connection

/**
 * Hands the v2 client's events on to the screen's callback under the screen's names.
 */
class CallbackAdapter(val callback: ConnectionCallback) : remote.ConnectionCallback {
    override fun onPinRequest() = callback.onPinRequired()
    override fun onConnected() = callback.onConnected()
    override fun onError(error: String) = callback.onError(error)
}
