package requests

import android.os.Handler
import android.os.Looper
import roku.RokuRequestType
import rokuclient.RokuService
import java.util.concurrent.Executors

/**
 * Runs one ECP request in the background and hands the result to the callback on the main thread.
 * Requests run one after another, in the order they were made (keys and typed letters keep theirs).
 */
class RokuRequestTask(val service: RokuService, val callback: RokuRequestCallback) {

    class Result(@JvmField val data: Any?, @JvmField val error: Exception?)

    fun execute(type: RokuRequestType, arg: String? = null) {
        serial.execute {
            val result = try {
                Result(service.request(type, arg), null)
            } catch (e: Exception) {
                Result(null, e)
            }
            Handler(Looper.getMainLooper()).post {
                if (result.error == null) callback.onSuccess(type, result) else callback.onError(result)
            }
        }
    }

    companion object {
        private val serial = Executors.newSingleThreadExecutor { r -> Thread(r, "roku-requests").apply { isDaemon = true } }
    }
}
