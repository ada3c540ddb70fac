package connection

import android.os.Handler
import android.os.Looper
import app.callbacks.DialogDismissRunnable

/**
 * Pairing events of the new flow. While the TV shows its code, the pairing thread waits for the
 * code typed in the PIN dialog; once paired the dialog goes and the remote channel opens.
 */
class PairingCallback(val connector: DeviceConnector, val callback: ConnectionCallback, val ip: String) :
    remote.ConnectionCallback {

    override fun onPinRequest() {
        callback.onPinRequired()
        val connection = connector.socketConnection
        val code: String
        connection.lock.lock()
        try {
            while (connection.pendingText == null) connection.condition.await()
            code = connection.pendingText!!
            connection.pendingText = null
        } finally {
            connection.lock.unlock()
        }
        connector.linker?.client?.sendPin(code)
    }

    override fun onConnected() {
        Handler(Looper.getMainLooper()).post(DialogDismissRunnable(connector, 2))
        connector.channel?.start()
    }

    override fun onError(error: String) = callback.onError(error)
}
